package dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Process;

/**
 * ExitDialogTask's quit button: finishes the activity and ends the process.
 */
public final class dalvevan_2 implements DialogInterface.OnClickListener {
    public final Activity activity;

    public dalvevan_2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
        Process.killProcess(Process.myPid());
    }
}
