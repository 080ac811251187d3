/*
 * Builds the game SDK session for an activity. Construction creates an SdkCallback, gives it the
 * product id map and prefix from SdkParams, then initialises it and pairs it with a GameLifecycle
 * helper on the same activity. The language property chooses a display language. It prefers a
 * stored override, then a supportLang entry that matches the device locale, then a cn/en fallback.
 */
package dalvevan.hobospiercedmadam.dalvevan.precisionnavy

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import dalvevan.hobospiercedmadam.dalvevan.precisionnavy.meoistnewsbasin.GameLifecycle
import dalvevan.hobospiercedmadam.dalvevan.precisionnavy.meoistnewsbasin.SdkCallback
import dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram.AppLog
import dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram.StringPreference
import dalvevan.prayeractordeduce.dalvevan.dalvevan.ErrorReporter

class SdkFactory(activity: Activity, var extras: Bundle?, sdkParams: SdkParams) {
    private val tag = "SdkFactory"
    /**
     * Backed by StringPreference with an empty default, so a non-empty stored value overrides all
     * locale detection in language.
     */
    val defaultLanguage: String by StringPreference(activity, "defaultLanguage", "")
    val sdkVersion = "20200418"
    var activity: Activity? = activity
    private var sdkParams: SdkParams? = sdkParams
    var callback: GameSdk?
    val helper: SdkHelper
    private var unusedLanguage: String? = null
    /**
     * Fallback returned by language; it is only written when languageCode is BJL, so otherwise it
     * stays null.
     */
    private var currentLanguage: String? = null

    init {

        val sdkCallback = SdkCallback(this, activity)
        callback = sdkCallback
        helper = GameLifecycle(this.activity)

        sdkCallback.productIdMap = this.sdkParams!!.productIdMap
        sdkCallback.productPrefix = this.sdkParams!!.productPrefix

        // Runs only after productIdMap and productPrefix are assigned on the callback.
        callback!!.init(this.sdkParams!!.extra)
    }

    /**
     * 检查应用 meta-data 中的 project_name 是否为 DragonBall
     * @param activity 调用者的context
     * @return 是否正确注册
     */
    fun isProjectValid(activity: Activity): Boolean {
        // A missing metadata bundle or key throws inside the try, so every failure is logged and
        // yields false.
        try {
            val app = activity.packageManager.getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA)
            val metaData = app.metaData
            val proName = metaData.getString("project_name")!!
            if ("DragonBall" == proName) {
                return true
            }
        } catch (ignored: Exception) {
            Log.e(tag, "project name is not valid")
        }

        return false
    }

    val language: String?
        get() {
            if (defaultLanguage.isNotEmpty()) {
                return defaultLanguage
            }
            try {
                val params = this.sdkParams!!.clientParams
                if (params != null && params.containsKey("supportLang")) {
                    val mLanguage = activity!!.resources.configuration.locale
                    // This is the locale's language code, such as "zh" or "en", which the matching
                    // below tests against.
                    val systemLanguage = mLanguage.language
                    AppLog.d(
                        tag,
                        "本地手机系统设置语言：" + systemLanguage
                    )
                    // BJL 项目按系统语言回退为 cn / en
                    if (languageCode == "BJL") {
                        // For example, a system language of "zh" gives "cn" and "fr" gives "en".
                        currentLanguage = if (systemLanguage.startsWith("zh")) {
                            "cn"
                        } else {
                            "en"
                        }
                    }
                    val array = params.getJSONArray("supportLang")
                    if (array.size > 0) {
                        val size = array.size
                        // Returns the first entry whose lang is contained in the system language,
                        // so list order decides ties; entries [en, zh] with system "zh" return
                        // "zh".
                        for (i in 0 until size) {
                            val jsonObj = array.getJSONObject(i)
                            val l = jsonObj.getString("lang")
                            if (systemLanguage.contains(l)){
                                return     l
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Errors such as a missing lang key are reported, and the fallback below is
                // returned instead.
                ErrorReporter.report(e, "getLanguage ", tag)
            }

            return currentLanguage
        }

    fun runOnActivity(message : String){
        val currentActivity = activity
        // Posts nothing once the activity is cleared or destroyed, so no alert is shown on a dead
        // window.
        if (currentActivity != null && !currentActivity.isDestroyed) {
            currentActivity.runOnUiThread (ExitAlertRunnable(currentActivity, message,this))
        }
    }
    companion object {
        /**
         * Shared by all instances; language only applies its BJL cn/en fallback when this equals
         * "BJL".
         */
        var languageCode: String = ""
    }
}
