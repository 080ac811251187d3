package dalvevan.hobospiercedmadam.dalvevan.precisionnavy.meoistnewsbasin;

import android.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import com.fdgi.uni.R;

/**
 * Shows an "Alert" dialog with the given message on the owner's context. The confirm button's
 * listener receives flag.
 */
public final class AlertRunnable implements Runnable {
    public final SdkCallback outer;
    public final String message;
    public final boolean flag;

    /**
     * Run this on the UI thread, since showing a dialog from another thread fails. The dialog
     * stays cancelable, so Back can close it without the button listener running.
     */
    @Override
    public final void run() {
        SdkCallback owner = this.outer;
        String msg = this.message;
        boolean flagValue = this.flag;

        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(msg, "$msg");

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(owner.activity);
        dialogBuilder.setTitle("Alert");
        dialogBuilder.setMessage(msg);
        dialogBuilder.setPositiveButton(
                owner.activity.getString(R.string.confirm),
                new AlertConfirmListener(flagValue));

        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    public AlertRunnable(SdkCallback outer, String message, boolean flag) {
        this.outer = outer;
        this.message = message;
        this.flag = flag;
    }


}
