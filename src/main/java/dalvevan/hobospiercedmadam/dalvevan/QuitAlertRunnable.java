/*
 * Shows message in a blocking alert and leaves quitting as the only way out; it builds a dialog,
 * so it must run on the UI thread.
 */
package dalvevan.hobospiercedmadam.dalvevan;

import android.app.AlertDialog;

import com.fdgi.uni.R;
import com.qualevel.game.LaunchActivity;

/**
 * The dialog is built on the activity held in launchActivity.getActivity(), not on the
 * LaunchActivity itself.
 */
public final class QuitAlertRunnable implements Runnable {
    public final LaunchActivity launchActivity;
    public final String message;

    public QuitAlertRunnable(LaunchActivity launchActivity, String str) {
        this.launchActivity = launchActivity;
        this.message = str;
    }

    // Shows a non-cancelable alert whose only button quits the game.
    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(launchActivity.getActivity());
        builder.setTitle(R.string.alert);
        builder.setMessage(message);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        // Back presses and outside touches cannot dismiss it.
        builder.setCancelable(false);
        // The sole button, labelled quit_game, goes through QuitClickListener, which finishes the
        // launcher and kills the process.
        builder.setNegativeButton(R.string.quit_game, new QuitClickListener(launchActivity));
        builder.show();
    }
}
