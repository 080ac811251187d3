/*
 * readConfig runs on whichever thread runs this, so posting or starting it decides where config
 * reading happens.
 */
package dalvevan.hobospiercedmadam.dalvevan;

import com.qualevel.game.LaunchActivity;

/**
 * Defers launchActivity.readConfig() to whichever thread or handler runs this Runnable.
 */
public final class ReadConfigRunnable implements Runnable {
    public final LaunchActivity launchActivity;

    public ReadConfigRunnable(LaunchActivity launchActivity) {
        this.launchActivity = launchActivity;
    }

    @Override
    public final void run() {
        launchActivity.readConfig();
    }
}
