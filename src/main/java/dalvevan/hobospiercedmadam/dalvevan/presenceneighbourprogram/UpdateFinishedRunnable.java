/*
 * A single shared task that, when run, builds an OpenGameRunnable for the launcher activity and
 * runs it at once on the calling thread.
 */
package dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram;

import com.qualevel.game.LaunchActivity;

import dalvevan.hobospiercedmadam.dalvevan.OpenGameRunnable;

/**
 * Posted when the update is done: opens the game screen from the launcher kept in
 * GameUpdateUtil.mActivity.
 */
public final class UpdateFinishedRunnable implements Runnable {
    public static final UpdateFinishedRunnable INSTANCE = new UpdateFinishedRunnable();

    @Override
    public final void run() {
        // mActivity must hold a LaunchActivity at this point; any other type fails the cast.
        new OpenGameRunnable((LaunchActivity) GameUpdateUtil.mActivity).run();
    }
}
