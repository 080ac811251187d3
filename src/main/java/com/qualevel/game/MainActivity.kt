/*
 * Hosts the game: onCreate builds the SDK factory from the shared SdkParams and, on the UI thread,
 * starts the Egret runtime with the game URL; once the runtime's view is up, a one-shot Timer task
 * fires a second later. The game talks back through three named bridges whose handlers all land in
 * onGameCall, which logs, pays or switches account through the factory's callback. Payment
 * outcomes return to the game on the bridge that asked. Every lifecycle and result callback is
 * passed on to the factory's helper after the framework has handled it.
 */
package com.qualevel.game

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSONObject
import com.fdgi.uni.R
import com.torrora.android.sdk.QuickGameManager
import dalvevan.hobospiercedmadam.dalvevan.precisionnavy.MainActivityTimerTask
import dalvevan.hobospiercedmadam.dalvevan.precisionnavy.SdkFactory
import dalvevan.hobospiercedmadam.dalvevan.precisionnavy.SdkParams
import dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram.AppLog
import dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram.GameCallTag
import dalvevan.hobospiercedmadam.dalvevan.FinishClickListener
import dalvevan.hobospiercedmadam.dalvevan.PeiNativeInterface
import dalvevan.hobospiercedmadam.dalvevan.SendLogInterface
import dalvevan.hobospiercedmadam.dalvevan.StartRuntimeRunnable
import dalvevan.hobospiercedmadam.dalvevan.SwitchAccountInterface
import org.egret.egretnativeandroid.EgretNativeAndroid
import java.util.Timer

/**
 * The game screen: runs the game in the Egret runtime and hands the game's calls to the SDK.
 */
class MainActivity : AppCompatActivity() {
    @JvmField
    val tag = "MainActivity"
    // 游戏地址（Base64）
    @JvmField
    var gameUrl = ""
    /**
     * Null until createNativeAndroid runs; payResult drops its reply while it is still null.
     */
    @JvmField
    var nativeAndroid: EgretNativeAndroid? = null
    /**
     * Set to this in onCreate; FinishClickListener and StartRuntimeRunnable reach the activity
     * through it.
     */
    @JvmField
    var activity: AppCompatActivity? = null
    lateinit var helper: SdkFactory
    /**
     * One Timer per activity; onDestroy cancels it, after which it cannot schedule again.
     */
    private val timer = Timer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        // SdkParams.instance must be set before this activity starts, or the !! throws.
        val sdkParams = SdkParams.instance!!
        // helper is built first because the lifecycle overrides below read it, and lateinit would
        // throw if it were unset.
        helper = SdkFactory(this, savedInstanceState, sdkParams)
        // A null url leaves gameUrl empty; otherwise it holds Base64 text until
        // StartRuntimeRunnable swaps in the decoded URL.
        gameUrl = sdkParams.url ?: ""
        // Called on the UI thread, runOnUiThread runs the runnable at once, so the runtime is
        // created before onCreate returns.
        runOnUiThread(StartRuntimeRunnable(this))
    }

    // 创建 Egret 运行时并注册游戏调用的三个接口
    fun createNativeAndroid() {
        val nativeAndroid = EgretNativeAndroid(this)
        nativeAndroid.setExternalInterface("sendLog", SendLogInterface(this))
        nativeAndroid.setExternalInterface("peiNative", PeiNativeInterface(this))
        nativeAndroid.setExternalInterface("switchAccount", SwitchAccountInterface(this))
        this.nativeAndroid = nativeAndroid
    }

    // 游戏界面显示后，定时登录 SDK
    fun scheduleLogin() {
        // Runs the task once, 1000 ms later, on the Timer's own thread rather than the UI thread.
        timer.schedule(MainActivityTimerTask(helper), 1000)
    }

    fun login() {
        // Posts to the UI thread, so it may be called from a background thread such as the
        // Timer's.
        runOnUiThread { helper.callback!!.login() }
    }

    fun onGameCall(call: GameCallTag, name: String, msg: String) {
        when (call) {
            GameCallTag.SEND_LOG -> AppLog.e(tag, "$name: $msg")
            // The reply goes back on the bridge the request came in on; on success the message
            // field carries the goods id, otherwise the SDK's message.
            GameCallTag.PEI_NATIVE -> helper.callback!!.pay(msg, object : QuickGameManager.QGPaymentCallback {
                override fun onPaySuccess(orderId: String?, orderNo: String?, goodsId: String?, extrasParams: String?) {
                    payResult(name, "success", orderId, goodsId)
                }

                override fun onPayFailed(orderId: String?, orderNo: String?, message: String?) {
                    payResult(name, "failed", orderId, message)
                }

                override fun onPayCancel(orderId: String?, orderNo: String?, message: String?) {
                    payResult(name, "cancel", orderId, message)
                }
            })
            GameCallTag.SWITCH_ACCOUNT -> helper.callback!!.switchAccount()
        }
    }

    // 支付结果回传给游戏
    private fun payResult(name: String, result: String, orderId: String?, message: String?) {
        val json = JSONObject()
        json["result"] = result
        json["orderId"] = orderId
        json["message"] = message
        // Example: a failed order A1 with message m sends
        // {"result":"failed","orderId":"A1","message":"m"} to the game's handler registered under
        // name.
        nativeAndroid?.callExternalInterface(name, json.toJSONString())
    }

    override fun onBackPressed() {
        // super is not called, so Back never closes the game directly; only the dialog's confirm
        // button finishes it.
        AlertDialog.Builder(this)
            .setTitle(R.string.alert)
            .setMessage(R.string.quit_game)
            .setPositiveButton(R.string.confirm, FinishClickListener(this))
            .show()
    }

    override fun onStart() {
        super.onStart()
        helper.helper.start()
    }

    override fun onResume() {
        super.onResume()
        helper.helper.onResume()
    }

    override fun onPause() {
        super.onPause()
        helper.helper.pause()
    }

    override fun onStop() {
        super.onStop()
        helper.helper.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling first keeps a pending login task from firing after the activity is gone.
        timer.cancel()
        helper.helper.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        helper.helper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        helper.helper.onActivityResult(requestCode, resultCode, data)
    }
}
