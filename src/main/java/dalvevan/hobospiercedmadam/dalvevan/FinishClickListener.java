/*
 * Used as the confirm button of MainActivity's back-press dialog; it finishes through the activity
 * field that onCreate sets, so onCreate must have run.
 */
package dalvevan.hobospiercedmadam.dalvevan;

import android.content.DialogInterface;

import com.qualevel.game.MainActivity;

/**
 * Finishes the game screen's activity; which button was pressed and the dialog
 * itself are ignored.
 */
public final class FinishClickListener implements DialogInterface.OnClickListener {
    public final MainActivity mainActivity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        mainActivity.activity.finish();
    }

    public FinishClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
