/*
 * Touches a view, so it must run on the UI thread, for example through runOnUiThread from
 * background launch work; each run simply overwrites the previous text.
 */
package dalvevan.hobospiercedmadam.dalvevan;

import com.qualevel.game.LaunchActivity;

/**
 * Shows message in the launcher's loading text.
 */
public final class LoadingTextRunnable implements Runnable {
    public final LaunchActivity launchActivity;
    public final String message;

    public LoadingTextRunnable(LaunchActivity launchActivity, String message) {
        this.launchActivity = launchActivity;
        this.message = message;
    }

    @Override
    public final void run() {
        this.launchActivity.getLoadingMsgTv().setText(this.message);
    }
}
