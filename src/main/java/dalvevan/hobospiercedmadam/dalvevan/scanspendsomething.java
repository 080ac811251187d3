package dalvevan.hobospiercedmadam.dalvevan;

import com.qualevel.game.MainActivity;

import org.egret.runtime.launcherInterface.INativePlayer;

/**
 * Bridge handler for "sendLog": every message string goes, unchanged, to the activity's handler
 * with the SEND_LOG tag.
 */
public final class scanspendsomething implements INativePlayer.INativeInterface {
    public final MainActivity activity;

    @Override
    public final void callback(String str) {
        MainActivity mainActivity = this.activity;
        mainActivity.pieridinekurveyortoyman(dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram.metalbay.SEND_LOG,
                "sendLog", str);
    }

    public scanspendsomething(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
