package dalvevan.hobospiercedmadam.dalvevan;

import android.app.Activity;
import android.content.DialogInterface;

import com.qualevel.game.MainActivity;

/**
 * Finishes the game screen's activity; which button was pressed and the dialog
 * itself are ignored.
 */
public final class FinishClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity mainActivity = this.activity;
        Activity hostActivity = mainActivity.activity;
        hostActivity.finish();
    }

    public FinishClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
