/*
 * Both callbacks resume the launch the same way, each on a new thread of its own, so the
 * launcher's UI thread is not held up.
 */
package dalvevan.hobospiercedmadam.dalvevan;

import com.qualevel.game.LaunchActivity;
import com.qualevel.game.QuietRunnable;

import dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram.PermissionHelper;

/**
 * PermissionHelper's callback on the launcher: once the permission request is answered, the launch
 * goes on in a background thread.
 */
public final class LaunchPermissionCallback implements PermissionHelper.Callback {
    public final LaunchActivity launchActivity;

    public LaunchPermissionCallback(LaunchActivity launchActivity) {
        this.launchActivity = launchActivity;
    }

    @Override
    public final void onResult(int requestCode, boolean allGranted) {
        // requestCode and allGranted are ignored, so a denied request goes on exactly like a
        // granted one.
        new Thread(new QuietRunnable(this.launchActivity)).start();
    }

    @Override
    public final void onComplete() {
        new Thread(new QuietRunnable(this.launchActivity)).start();
    }
}
