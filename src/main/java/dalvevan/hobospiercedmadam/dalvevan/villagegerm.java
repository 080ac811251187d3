package dalvevan.hobospiercedmadam.dalvevan;

import com.qualevel.game.LaunchActivity;

/**
 * Defers owner.quietsaturdaybreath() to whichever thread or handler runs this Runnable.
 */
public final class villagegerm implements Runnable {
    public final LaunchActivity launchActivity;

    public villagegerm(LaunchActivity launchActivity) {
        this.launchActivity = launchActivity;
    }

    @Override
    public final void run() {
        LaunchActivity owner = this.launchActivity;
        owner.quietsaturdaybreath();
    }
}
