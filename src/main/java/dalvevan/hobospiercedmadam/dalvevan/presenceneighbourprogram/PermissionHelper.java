/*
 * Checks runtime permissions for an activity and asks the platform for them when any is not yet
 * granted, returning whether the caller can proceed now. It also declares a Callback interface
 * with a result and a completion method, held in the callback field.
 */
package dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@kotlin.Metadata
public final class PermissionHelper {
    public static PermissionHelper instance;
    public Callback callback;


    public final boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(permissions, "permissions");

        if (permissions.length == 0) {
            // Nothing to request
            return true;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Versions below Marshmallow grant permissions at install time
            return true;
        }

        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }

        // If even one permission is missing, the whole permissions array is requested, not just
        // permissionList. The false return tells the caller to wait for the activity's
        // onRequestPermissionsResult.
        if (permissionList.size() <= 0) {
            // All permissions are already granted
            return true;
        }

        // Request permissions to be granted
        activity.requestPermissions(permissions, requestCode);
        return false;
    }

    @kotlin.Metadata
    public interface Callback {
        void onResult(int requestCode, boolean allGranted);

        void onComplete();
    }
}
