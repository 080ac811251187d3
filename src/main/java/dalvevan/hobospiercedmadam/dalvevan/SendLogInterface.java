/*
 * The game's log lines arrive here; nothing is sent back to the game on this bridge.
 */
package dalvevan.hobospiercedmadam.dalvevan;

import com.qualevel.game.MainActivity;

import dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram.GameCallTag;

import org.egret.runtime.launcherInterface.INativePlayer;

/**
 * Bridge handler for "sendLog": every message string goes, unchanged, to the activity's handler
 * with the SEND_LOG tag.
 */
public final class SendLogInterface implements INativePlayer.INativeInterface {
    public final MainActivity mainActivity;

    @Override
    public final void callback(String str) {
        // MainActivity only logs these, at error level, as the bridge name, a colon and the
        // message.
        mainActivity.onGameCall(GameCallTag.SEND_LOG,
                "sendLog", str);
    }

    public SendLogInterface(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
