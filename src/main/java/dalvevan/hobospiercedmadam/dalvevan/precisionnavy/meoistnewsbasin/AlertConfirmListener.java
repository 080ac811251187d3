/*
 * With the flag clear, the click only closes the dialog.
 */
package dalvevan.hobospiercedmadam.dalvevan.precisionnavy.meoistnewsbasin;

import android.content.DialogInterface;
import android.os.Process;

/**
 * AlertRunnable's confirm listener: with the flag set, confirming quits the game.
 */
public final class AlertConfirmListener implements DialogInterface.OnClickListener {
    public final boolean flag;

    public AlertConfirmListener(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (flag) {
            // killProcess ends the process at once without finishing activities, so no lifecycle
            // callbacks run after it.
            Process.killProcess(Process.myPid());
        }
    }
}
