package dalvevan.hobospiercedmadam.dalvevan;

import android.app.Activity;
import android.app.AlertDialog;

import com.fdgi.uni.R;
import com.qualevel.game.LaunchActivity;

/**
 * The dialog is built on the activity held in owner.getActivity(), not on the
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
        LaunchActivity owner = this.launchActivity;
        String text = this.message;
        Activity hostActivity = owner.getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
        builder.setTitle(R.string.alert);
        builder.setMessage(text);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        // Back presses and outside touches cannot dismiss it.
        builder.setCancelable(false);
        builder.setNegativeButton(R.string.quit_game, new QuitClickListener(owner));
        builder.show();
    }
}
