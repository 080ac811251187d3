/*
 * Checks that AppLog drops verbose and debug lines and passes error lines on to android.util.Log:
 * ShadowLog records what reached Log under the tag, and exactly one error item with its message
 * must be there.
 */
package dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram;

import static org.junit.Assert.*;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppLogTest {
    @Test
    public void theErrorLevelLetsOnlyErrorsThrough() {
        AppLog.v("AppLogTest", "verbose");
        AppLog.d("AppLogTest", "debug");
        AppLog.e("AppLogTest", "error");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AppLogTest");
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("error", logs.get(0).msg);
    }
}
