/*
 * Holds the launch config as plain fields in one shared companion instance, which the game screen
 * and the update code read; gameUrl() is the only logic, and it decodes url afresh on every call.
 */
package dalvevan.hobospiercedmadam.dalvevan.precisionnavy

import android.util.Base64
import com.alibaba.fastjson.JSONObject
import java.nio.charset.StandardCharsets

/**
 * The server config that LaunchActivity reads, one field under each key's name.
 */
class SdkParams {
    var mode = 0 // Android<versionCode>, else testMode
    var webVer = 0
    var nativeRender = 0
    var url: String? = null // the game's URL in Base64
    var webUrl: String? = null
    var tsUrl: String? = null
    var tsWebUrl: String? = null
    var update: String? = null // the update server's folder
    var forceBuild: String? = null
    var noForceBuild: String? = null
    var forceUrl: String? = null
    var checkTime = 0
    var tsLoginServer: String? = null
    var loginServer: String? = null
    var loginKey: String? = null
    var loginPort = 0
    var loginWebPort = 0
    var productPrefix: String? = null
    var productIdMap: JSONObject? = null
    var gameIcon: String? = null
    var extra: JSONObject? = null
    var clientParams: JSONObject? = null
    var blackWhiteL: String? = null
    var blackWhiteLNetSegment: String? = null
    var currentNetIpUrl: String? = null
    var unityGameSdkLogin: Boolean? = null
    var gameLanguage: String? = null
    var nativeUnzipJson: Boolean? = null
    var openSlsCheck: Boolean? = null

    /** The game's URL, decoded from url; empty until the config is read. */
    fun gameUrl(): String {
        // A null url returns empty before decoding; a non-null one must be valid Base64, or
        // Base64.decode throws IllegalArgumentException.
        val encoded = url ?: return ""
        return String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8)
    }

    companion object {
        /**
         * MainActivity.onCreate reads this with !!, while GameUpdateUtil.prepareImageResources
         * creates an empty one when it is still null.
         */
        @JvmField
        var instance: SdkParams? = null
    }
}
