package dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram;

import com.qualevel.game.LaunchActivity;

/**
 * Posted when the update is done: opens the game screen from the launcher kept in
 * immediateurgent.mActivity.
 */
public final class sightseeingshapehollow_2 implements Runnable {
    public static final sightseeingshapehollow_2 prayeractordeduce = new sightseeingshapehollow_2();

    @Override
    public final void run() {
        new dalvevan.hobospiercedmadam.dalvevan.autoharkenersstreet_2((LaunchActivity) immediateurgent.mActivity).run();
    }
}
