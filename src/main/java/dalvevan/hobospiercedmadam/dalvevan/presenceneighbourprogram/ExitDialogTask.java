package dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram;

import android.app.Activity;
import android.app.AlertDialog;

import com.fdgi.uni.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows a non-cancelable alert. The quit button's listener gets the activity passed in here.
 */
public final class ExitDialogTask implements Runnable {
    public final String message;
    public final Activity activity;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(message, "$msg");
        Intrinsics.checkNotNullParameter(activity, "$activity");

        // Non-cancelable alert whose only button quits the game
        Activity mActivity = GameUpdateUtil.mActivity;
        // An unset shared activity ends in throw null, which raises a NullPointerException.
        if (mActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }

        // The dialog is built on the static GameUpdateUtil.mActivity, not on the activity field,
        // so the two may differ.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.alert);
        builder.setMessage(message);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setCancelable(false);

        builder.setNegativeButton(R.string.quit_game,
                new ExitClickListener(activity));

        builder.show();
    }

    public ExitDialogTask(String message, Activity activity) {
        this.message = message;
        this.activity = activity;
    }


}
