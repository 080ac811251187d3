package dalvevan.hobospiercedmadam.dalvevan;

import android.app.Activity;
import android.content.DialogInterface;

import com.qualevel.game.MainActivity;

/**
 * Finishes the activity held in sightseeingshapehollow; which button was pressed and the dialog
 * itself are ignored.
 */
public final class virtuegaspbreast implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity mainActivity = this.activity;
        Activity hostActivity = mainActivity.sightseeingshapehollow;
        hostActivity.finish();
    }

    public virtuegaspbreast(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
