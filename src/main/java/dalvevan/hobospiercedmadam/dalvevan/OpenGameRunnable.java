/*
 * The game screen is started before the launcher finishes, so the task always has an activity to
 * show; MainActivity then reads SdkParams.instance, which must be set by then.
 */
package dalvevan.hobospiercedmadam.dalvevan;

import android.content.Intent;

import com.qualevel.game.LaunchActivity;
import com.qualevel.game.MainActivity;

/**
 * Opens the game screen and closes the launcher.
 */
public final class OpenGameRunnable implements Runnable {
    public final LaunchActivity launchActivity;

    public OpenGameRunnable(LaunchActivity launchActivity) {
        this.launchActivity = launchActivity;
    }

    @Override
    public final void run() {
        launchActivity.startActivity(new Intent(launchActivity, MainActivity.class));
        launchActivity.finish();
    }
}
