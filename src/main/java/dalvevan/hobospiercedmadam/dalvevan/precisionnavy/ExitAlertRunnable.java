/*
 * Builds a dialog, so it must run on the UI thread; the alert holds the screen with message until
 * OK is pressed, and OK ends the whole process through ExitAppListener.
 */
package dalvevan.hobospiercedmadam.dalvevan.precisionnavy;

import android.app.Activity;
import android.app.AlertDialog;

import com.fdgi.uni.R;

/**
 * The alert is shown on the given activity, but its OK handler acts on the owner.
 */
public final class ExitAlertRunnable implements Runnable {
    public final Activity activity;
    public final String message;
    public final SdkFactory owner;

    public ExitAlertRunnable(Activity activity, String str, SdkFactory host) {
        this.activity = activity;
        this.message = str;
        this.owner = host;
    }

    // Shows a non-cancelable alert whose OK button exits the app.
    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.alert);
        builder.setMessage(message);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        // Non-cancelable, so Back or an outside touch cannot close it without exiting.
        builder.setCancelable(false);
        // Pressing OK finishes owner.getActivity(), which need not be the activity this
        // dialog is shown on.
        builder.setPositiveButton(R.string.ok, new ExitAppListener(owner));
        builder.show();
    }
}
