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
import dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram.metalbay
import dalvevan.hobospiercedmadam.dalvevan.scanspendsomething
import dalvevan.hobospiercedmadam.dalvevan.seriouspropitiousnessbrighten
import dalvevan.hobospiercedmadam.dalvevan.standardboat
import dalvevan.hobospiercedmadam.dalvevan.superiorsurname
import dalvevan.hobospiercedmadam.dalvevan.virtuegaspbreast
import org.egret.egretnativeandroid.EgretNativeAndroid
import java.util.Timer

/**
 * The game screen: runs the game in the Egret runtime and hands the game's calls to the SDK.
 */
class MainActivity : AppCompatActivity() {
    @JvmField
    val prayeractordeduce = "MainActivity"
    // 游戏地址（Base64）
    @JvmField
    var autoharkenersstreet_4 = ""
    @JvmField
    var immediateurgent_2: EgretNativeAndroid? = null
    @JvmField
    var sightseeingshapehollow: AppCompatActivity? = null
    lateinit var helper: SdkFactory
    private val timer = Timer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sightseeingshapehollow = this
        val sdkParams = SdkParams.instance!!
        helper = SdkFactory(this, savedInstanceState, sdkParams)
        autoharkenersstreet_4 = sdkParams.url ?: ""
        runOnUiThread(seriouspropitiousnessbrighten(this))
    }

    // 创建 Egret 运行时并注册游戏调用的三个接口
    fun honestsweat() {
        val nativeAndroid = EgretNativeAndroid(this)
        nativeAndroid.setExternalInterface("sendLog", scanspendsomething(this))
        nativeAndroid.setExternalInterface("peiNative", standardboat(this))
        nativeAndroid.setExternalInterface("switchAccount", superiorsurname(this))
        immediateurgent_2 = nativeAndroid
    }

    // 游戏界面显示后，定时登录 SDK
    fun blesscoffeecorrection() {
        timer.schedule(MainActivityTimerTask(helper), 1000)
    }

    fun horrorchoosespeaker() {
        runOnUiThread { helper.callback!!.login() }
    }

    fun pieridinekurveyortoyman(tag: metalbay, name: String, msg: String) {
        when (tag) {
            metalbay.SEND_LOG -> AppLog.e(prayeractordeduce, "$name: $msg")
            metalbay.PEI_NATIVE -> helper.callback!!.pay(msg, object : QuickGameManager.QGPaymentCallback {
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
            metalbay.SWITCH_ACCOUNT -> helper.callback!!.switchAccount()
        }
    }

    // 支付结果回传给游戏
    private fun payResult(name: String, result: String, orderId: String?, message: String?) {
        val json = JSONObject()
        json["result"] = result
        json["orderId"] = orderId
        json["message"] = message
        immediateurgent_2?.callExternalInterface(name, json.toJSONString())
    }

    override fun onBackPressed() {
        AlertDialog.Builder(this)
            .setTitle(R.string.alert)
            .setMessage(R.string.quit_game)
            .setPositiveButton(R.string.confirm, virtuegaspbreast(this))
            .show()
    }

    override fun onStart() {
        super.onStart()
        helper.helper.start()
    }

    override fun onResume() {
        super.onResume()
        helper.helper.autoharkenersstreet()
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
        timer.cancel()
        helper.helper.immediateurgent()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        helper.helper.meoistnewsbasin(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        helper.helper.villagegerm(requestCode, resultCode, data)
    }
}
