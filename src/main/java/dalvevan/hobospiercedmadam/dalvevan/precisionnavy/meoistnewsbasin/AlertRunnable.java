/*
 * Builds and shows a one-button alert on the activity held by an SdkCallback, titled "Alert" and
 * showing the given message; the confirm button's label comes from a string resource and its
 * listener receives the stored flag.
 */
package dalvevan.hobospiercedmadam.dalvevan.precisionnavy.meoistnewsbasin;

import android.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import com.fdgi.uni.R;

public final class AlertRunnable implements Runnable {
    public final SdkCallback outer;
    public final String message;
    public final boolean flag;

    @Override
    public final void run() {
        // Both checks throw before any dialog is built if outer or message is null.
        Intrinsics.checkNotNullParameter(outer, "this$0");
        Intrinsics.checkNotNullParameter(message, "$msg");

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(outer.activity);
        dialogBuilder.setTitle("Alert");
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(
                outer.activity.getString(R.string.confirm),
                new AlertConfirmListener(flag));

        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    public AlertRunnable(SdkCallback outer, String message, boolean flag) {
        this.outer = outer;
        this.message = message;
        this.flag = flag;
    }


}
