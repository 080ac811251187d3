/*
 * Registered under the same name it passes on, and MainActivity uses that name to send the payment
 * result back to the game.
 */
package dalvevan.hobospiercedmadam.dalvevan;

import com.qualevel.game.MainActivity;

import dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram.GameCallTag;

import org.egret.runtime.launcherInterface.INativePlayer;

/**
 * Bridge handler for "peiNative": every message string goes, unchanged, to the activity's handler
 * with the PEI_NATIVE tag.
 */
public final class PeiNativeInterface implements INativePlayer.INativeInterface {
    public final MainActivity mainActivity;

    @Override
    public final void callback(String str) {
        // The message is handed on to the SDK's pay call as the order description.
        mainActivity.onGameCall(GameCallTag.PEI_NATIVE,
                "peiNative", str);
    }

    public PeiNativeInterface(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
