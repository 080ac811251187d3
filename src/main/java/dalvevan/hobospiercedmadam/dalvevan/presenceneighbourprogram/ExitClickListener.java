/*
 * Reached through QuitClickListener as the launcher's quit action.
 */
package dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Process;

/**
 * ExitDialogTask's quit button: finishes the activity and ends the process.
 */
public final class ExitClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ExitClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // finish() only queues the finish; killProcess right after ends the process, so onDestroy
        // may never run.
        this.activity.finish();
        Process.killProcess(Process.myPid());
    }
}
