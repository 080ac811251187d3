/*
 * Lets the game ask for an account switch; nothing is sent back to the game on this bridge.
 */
package dalvevan.hobospiercedmadam.dalvevan;

import com.qualevel.game.MainActivity;

import dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram.GameCallTag;

import org.egret.runtime.launcherInterface.INativePlayer;

/**
 * Bridge handler for "switchAccount": every message string goes, unchanged, to the activity's
 * handler with the SWITCH_ACCOUNT tag.
 */
public final class SwitchAccountInterface implements INativePlayer.INativeInterface {
    public final MainActivity mainActivity;

    @Override
    public final void callback(String str) {
        // MainActivity ignores the message text here and calls the SDK's switchAccount, which
        // signs out and then back in.
        mainActivity.onGameCall(GameCallTag.SWITCH_ACCOUNT,
                "switchAccount", str);
    }

    public SwitchAccountInterface(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
