/*
 * Robolectric tests for MainActivity. Each test fully starts the activity against an SdkParams
 * config and checks what reaches the SDK classes or the screen. setUp installs the config as
 * SdkParams.instance, with a Base64 URL, a product prefix, a product id map and extra. Tests
 * change fields on that same object before opening, because each creation reads the config as it
 * stands then. Every opened controller is kept so that any activity still alive is destroyed after
 * the test.
 */
package com.qualevel.game

import android.app.AlertDialog
import android.os.Looper
import android.os.Process
import android.util.Base64
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.torrora.android.sdk.bean.QGUserData
import com.torrora.android.sdk.pay.activity.GoogleBillingV4Activity
import com.torrora.android.sdk.productspecialistouter.floodpiercedmetrify
import com.torrora.android.sdk.productspecialistouter.productspecialistouter
import com.torrora.android.sdk.religiouselaborate.dragbooth
import dalvevan.hobospiercedmadam.dalvevan.precisionnavy.SdkParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import com.torrora.android.sdk.sightseeingshapehollow_2 as PaymentCallbacks

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit builds a new test object for each test, so every test starts from a fresh config.
     */
    private val config = SdkParams()

    // The server config as the launcher leaves it
    @Before
    fun setUp() {
        // NO_WRAP keeps the encoding on one line. The screen check below expects the plain URL, so
        // MainActivity must decode it.
        config.url = Base64.encodeToString("http://127.0.0.1/game/".toByteArray(), Base64.NO_WRAP)
        config.productPrefix = "gold_"
        config.productIdMap = JSON.parseObject("{\"vip\":\"store.vip\"}")
        config.extra = JSON.parseObject("{\"productCode\":\"P1\"}")
        SdkParams.instance = config
    }

    /**
     * Activities a test has already destroyed, as lifecycleReachesTheSdk does, are filtered out so
     * that each is destroyed only once.
     */
    private val opened = ArrayList<ActivityController<MainActivity>>()

    // No sign-in timer outlives its test
    @After
    fun tearDown() = opened.filter { !it.get().isDestroyed }.forEach { it.destroy() }

    /**
     * setup takes the activity through to visible, and the controller is recorded for tearDown.
     */
    private fun open() = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened.add(it) }

    private fun confirm(dialog: AlertDialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling runs what the click posted, such as finishing or killing the process, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads the first child of the runtime's root layout, failing with a cast error if that child
     * is not a TextView.
     */
    private fun screenText(activity: MainActivity) =
        (activity.nativeAndroid!!.rootFrameLayout.getChildAt(0) as TextView).text.toString()

    @Test
    fun startsTheRuntimeWithTheGameUrl() {
        val activity = open().get()
        // The runtime's root layout must be the direct child of the content view.
        assertSame(activity.nativeAndroid!!.rootFrameLayout, activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        assertTrue(screenText(activity).contains("http://127.0.0.1/game/"))

        // Clearing url on the shared config after the first open shows that each creation reads
        // the config afresh.
        config.url = null
        val failed = open().get()
        assertEquals("Initialize native failed.", ShadowToast.getTextOfLatestToast())
        assertFalse(failed.isFinishing)
    }

    @Test
    fun gameCallsReachTheSdk() {
        val activity = open().get()
        val runtime = activity.nativeAndroid!!
        // sendLog is logged under the MainActivity tag as the call name, a colon and the argument.
        runtime.gameCalls("sendLog", "hello")
        assertTrue(ShadowLog.getLogsForTag("MainActivity").any { it.msg == "sendLog: hello" })

        // A productId missing from productIdMap gets a goods id built with productPrefix, here
        // gold_04. A mapped one, such as vip below, uses its mapped id, store.vip.
        runtime.gameCalls("peiNative", "{\"price\":\"9.99\",\"productId\":\"gem\",\"orderId\":\"o1\",\"roleId\":\"r1\"}")
        assertEquals(GoogleBillingV4Activity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("gold_04", dragbooth.rentbroad().dalvevan.goodsId)
        assertEquals("o1", dragbooth.rentbroad().dalvevan.productOrderId)
        runtime.gameCalls("peiNative", "{\"price\":\"9.99\",\"productId\":\"vip\",\"orderId\":\"o2\"}")
        assertEquals("store.vip", dragbooth.rentbroad().dalvevan.goodsId)
        // The cancel from the payment callbacks comes back to the game as a peiNative result
        // carrying the order id and the message, which the test reads off the screen.
        PaymentCallbacks.metalbay.dalvevan.fivecube().onPayCancel("o2", null, "cancelled")
        assertTrue(screenText(activity).contains("peiNative: {\"result\":\"cancel\",\"orderId\":\"o2\",\"message\":\"cancelled\"}"))

        // Seeding a user with a known uid lets the check show that switchAccount replaced it.
        floodpiercedmetrify.hobospiercedmadam = QGUserData("old")
        runtime.gameCalls("switchAccount", "")
        assertNotEquals("old", floodpiercedmetrify.hobospiercedmadam!!.uid)
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 5000
        // Polls for up to 5 seconds, sleeping 50 ms and then idling each round so delayed sign-in
        // work can run. It returns on timeout without failing and leaves the verdict to the
        // assertions.
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun signsInOnceTheGameShows() {
        floodpiercedmetrify.hobospiercedmadam = null
        // A config without "extra" leaves the SDK uninitialised: sign-in and switch account sign nobody in
        val extra = config.extra
        config.extra = null
        // Reset here so that state from an earlier test cannot carry into this one.
        productspecialistouter.prayeractordeduce = null
        val uninitialised = open().get()
        // The wait ends once a QuickGameManager log starting with login appears, which shows that
        // sign-in was attempted.
        idleUntil { ShadowLog.getLogsForTag("QuickGameManager").any { it.msg.startsWith("login") } }
        uninitialised.nativeAndroid!!.gameCalls("switchAccount", "")
        assertFalse(uninitialised.isFinishing)
        assertNull(floodpiercedmetrify.hobospiercedmadam)

        // Restoring extra on the same config lets the second open go further, ending with
        // floodpiercedmetrify.hobospiercedmadam set.
        config.extra = extra
        open()
        idleUntil { floodpiercedmetrify.hobospiercedmadam != null }
        assertNotNull(floodpiercedmetrify.hobospiercedmadam)
    }

    @Test
    fun sdkInitFailureAlertQuitsOnConfirm() {
        // An empty productCode makes SDK initialisation show an alert, and confirming that alert
        // kills the process.
        config.extra = JSON.parseObject("{\"productCode\":\"\"}")
        open()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("productCode is empty", shadowOf(dialog).message.toString())
        confirm(dialog)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun backAsksThenQuits() {
        val activity = open().get()
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        confirm(ShadowAlertDialog.getLatestAlertDialog())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun lifecycleReachesTheSdk() {
        // After setup the activity goes through pause, stop and destroy. substringBefore keeps
        // each log's first word, or the whole message if it has no space, so the list must hold
        // exactly these five calls in order, with none repeated.
        open().pause().stop().destroy()
        val calls = ShadowLog.getLogsForTag("QuickGameManager").map { it.msg.substringBefore(' ') }
        assertEquals(listOf("onStart", "onResume", "onPause", "onStop", "onDestroy"), calls)
    }
}
