/*
 * Checks three behaviours of SdkFactory against a Robolectric activity: which language code it
 * picks, that a project without manifest meta-data is invalid, and that runOnActivity shows an
 * alert only while its activity is alive. The factory is built with no server config, and tests
 * change params and the static languageCode before reading.
 */
package dalvevan.hobospiercedmadam.dalvevan.precisionnavy

import android.app.Activity
import android.content.Context
import com.alibaba.fastjson.JSON
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class SdkFactoryTest {
    private val controller = Robolectric.buildActivity(Activity::class.java).setup()
    private val params = SdkParams()
    // As the launcher makes it: no server config read yet
    private val factory = SdkFactory(controller.get(), null, params)

    @Test
    @Config(qualifiers = "zh")
    fun languageFallsBackInOrder() {
        params.clientParams = JSON.parseObject("{\"supportLang\":[{\"lang\":\"fr\"},{\"lang\":\"zh\"}]}")
        // languageCode is static, so it is cleared first; the device locale is zh and appears in
        // the supported list, so "zh" is chosen over "fr".
        SdkFactory.languageCode = ""
        assertEquals("zh", factory.language)
        params.clientParams = JSON.parseObject("{\"supportLang\":[{\"lang\":\"fr\"}]}")
        // With zh no longer supported there is no match and no language.
        assertNull(factory.language)
        SdkFactory.languageCode = "BJL"
        // "BJL" yields "cn" without any supported match.
        assertEquals("cn", factory.language)
        controller.get().getSharedPreferences(controller.get().packageName, Context.MODE_PRIVATE).edit().putString("defaultLanguage", "ja").commit()
        // A defaultLanguage stored in preferences named after the package takes precedence over
        // both.
        assertEquals("ja", factory.language)
    }

    @Test
    fun projectWithoutMetaDataIsInvalid() {
        assertFalse(factory.isProjectValid(controller.get()))
    }

    @Test
    fun runOnActivityAlertsOnlyALiveActivity() {
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        factory.runOnActivity("bye")
        assertEquals("bye", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // After the reset, the calls on a destroyed activity and with no activity must show no
        // dialog.
        ShadowAlertDialog.reset()
        controller.destroy()
        factory.runOnActivity("bye")
        factory.activity = null
        factory.runOnActivity("bye")
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
