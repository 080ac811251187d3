package dalvevan.hobospiercedmadam.dalvevan.precisionnavy

import android.util.Base64
import com.alibaba.fastjson.JSONObject
import java.nio.charset.StandardCharsets

/**
 * The server config that LaunchActivity reads, one field per key; the comment names the key.
 */
class villagegerm {
    var dalvevan = 0 // Android<versionCode>, else testMode: the server mode
    var prayeractordeduce = 0 // webVer
    var autoharkenersstreet_4 = 0 // nativeRender
    var sightseeingshapehollow: String? = null // url, the game's URL in Base64
    var rentbroad: String? = null // webUrl
    var hobospiercedmadam: String? = null // tsUrl
    var metalbay: String? = null // tsWebUrl
    var immediateurgent_2: String? = null // update, the update server's folder
    var villagegerm: String? = null // forceBuild
    var economicalbrief: String? = null // noForceBuild
    var meoistnewsbasin: String? = null // forceUrl
    var gladhodiernalskim = 0 // checkTime
    var occasionalreact: String? = null // tsLoginServer
    var identicalcheapaluminium: String? = null // loginServer
    var floodpiercedmetrify: String? = null // loginKey
    var hyperpituitarylever = 0 // loginPort
    var virtuegaspbreast = 0 // loginWebPort
    var brandgenroscrazy_2: String? = null // productPrefix
    var particularexpensehyperprosexia: JSONObject? = null // productIdMap
    var menuharked: String? = null // gameIcon
    var productspecialistouter: JSONObject? = null // extra
    var fivecube: JSONObject? = null // clientParams
    var objectsweetsale: String? = null // blackWhiteL
    var metrifiespsammonrealize: String? = null // blackWhiteLNetSegment
    var standardboat: String? = null // currentNetIpUrl
    var pillarthrillfrance: Boolean? = null // unityGameSdkLogin
    var religiouselaborate: String? = null // gameLanguage
    var dragbooth: Boolean? = null // nativeUnzipJson
    var petroleumbitterly: Boolean? = null // openSlsCheck

    /** The game's URL, decoded from url; empty until the config is read. */
    fun sightseeingshapehollow(): String {
        val encoded = sightseeingshapehollow ?: return ""
        return String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8)
    }

    companion object {
        @JvmField
        var kurveyingdisturbcrown: villagegerm? = null
    }
}
