package dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram;

import com.qualevel.game.LaunchActivity;

import dalvevan.hobospiercedmadam.dalvevan.OpenGameRunnable;

/**
 * Posted when the update is done: opens the game screen from the launcher kept in
 * immediateurgent.mActivity.
 */
public final class sightseeingshapehollow_2 implements Runnable {
    public static final sightseeingshapehollow_2 prayeractordeduce = new sightseeingshapehollow_2();

    @Override
    public final void run() {
        new OpenGameRunnable((LaunchActivity) immediateurgent.mActivity).run();
    }
}
