package dalvevan.hobospiercedmadam.dalvevan;

import com.qualevel.game.MainActivity;

import org.egret.runtime.launcherInterface.INativePlayer;

/**
 * Bridge handler for "switchAccount": every message string goes, unchanged, to the activity's
 * handler with the SWITCH_ACCOUNT tag.
 */
public final class superiorsurname implements INativePlayer.INativeInterface {
    public final MainActivity activity;

    @Override
    public final void callback(String str) {
        MainActivity mainActivity = this.activity;
        mainActivity.pieridinekurveyortoyman(dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram.metalbay.SWITCH_ACCOUNT,
                "switchAccount", str);
    }

    public superiorsurname(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
