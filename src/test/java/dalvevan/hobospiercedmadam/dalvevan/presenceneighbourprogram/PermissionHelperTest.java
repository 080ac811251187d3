/*
 * Checks that requestPermissions returns true when no permission is missing and otherwise asks the
 * activity with the given request code and returns false.
 */
package dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    @Test
    public void asksOnlyWhenAPermissionIsMissing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionHelper helper = new PermissionHelper();
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // An empty list counts as nothing missing, so nothing is asked.
        assertTrue(helper.requestPermissions(activity, new String[0], 0));
        // Storage write is not granted yet, so it asks with code 7.
        assertFalse(helper.requestPermissions(activity, permissions, 7));
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity.getApplication()).grantPermissions(permissions);
        // Once granted, the same request returns true.
        assertTrue(helper.requestPermissions(activity, permissions, 8));
    }
}
