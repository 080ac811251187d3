/*
 * force decides whether the user may skip: with force set, confirm is the only button and the
 * dialog cannot be dismissed.
 */
package dalvevan.hobospiercedmadam.dalvevan;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.fdgi.uni.R;
import com.qualevel.game.LaunchActivity;

/**
 * The update dialog. Confirm opens the server config's forceUrl and leaves the launcher; the
 * optional dialog's cancel goes on with the launch.
 */
public final class UpdateDialogRunnable implements Runnable {
    public final LaunchActivity launchActivity;
    public final boolean force;

    public UpdateDialogRunnable(LaunchActivity launchActivity, boolean force) {
        this.launchActivity = launchActivity;
        this.force = force;
    }

    @Override
    public final void run() {
        // forceUrl is read when the dialog is built, so a later change to the config does not
        // reach the button.
        String forceUrl = launchActivity.getSdkParams().getForceUrl();
        AlertDialog.Builder builder = new AlertDialog.Builder(launchActivity);
        builder.setTitle(R.string.alert);
        builder.setMessage(R.string.new_version);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
            // The launcher finishes right after opening the link, so a confirmed update ends this
            // launch instead of continuing it.
            launchActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(forceUrl)));
            launchActivity.finish();
        });
        if (!this.force) {
            // updateGame runs on a new thread, not on the UI thread that delivers the click.
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> new Thread(launchActivity::updateGame).start());
        }
        builder.show();
    }
}
