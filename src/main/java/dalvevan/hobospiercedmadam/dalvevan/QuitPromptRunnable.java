/*
 * Unlike QuitAlertRunnable, this dialog stays cancelable, so Back or an outside touch just closes
 * it; only confirm quits, through QuitClickListener.
 */
package dalvevan.hobospiercedmadam.dalvevan;

import android.app.AlertDialog;

import com.fdgi.uni.R;
import com.qualevel.game.LaunchActivity;

/**
 * Back on the launcher: asks whether to quit the game.
 */
public final class QuitPromptRunnable implements Runnable {
    public final LaunchActivity launchActivity;

    public QuitPromptRunnable(LaunchActivity launchActivity) {
        this.launchActivity = launchActivity;
    }

    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(launchActivity);
        builder.setTitle(R.string.alert);
        builder.setMessage(R.string.quit_game);
        builder.setPositiveButton(R.string.confirm, new QuitClickListener(launchActivity));
        // A null listener makes cancel only dismiss the dialog, leaving the launcher as it was.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }
}
