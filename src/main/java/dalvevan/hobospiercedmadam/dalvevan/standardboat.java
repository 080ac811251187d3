package dalvevan.hobospiercedmadam.dalvevan;

import com.qualevel.game.MainActivity;

import org.egret.runtime.launcherInterface.INativePlayer;

/**
 * Bridge handler for "peiNative": every message string goes, unchanged, to the activity's handler
 * with the PEI_NATIVE tag.
 */
public final class standardboat implements INativePlayer.INativeInterface {
    public final MainActivity activity;

    @Override
    public final void callback(String str) {
        MainActivity mainActivity = this.activity;
        mainActivity.pieridinekurveyortoyman(dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram.metalbay.PEI_NATIVE,
                "peiNative", str);
    }

    public standardboat(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
