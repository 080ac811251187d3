package dalvevan.hobospiercedmadam.dalvevan;

import com.qualevel.game.LaunchActivity;

/**
 * Shows message in the launcher's loading text.
 */
public final class meoistnewsbasin implements Runnable {
    public final LaunchActivity launchActivity;
    public final String message;

    public meoistnewsbasin(LaunchActivity launchActivity, String message) {
        this.launchActivity = launchActivity;
        this.message = message;
    }

    @Override
    public final void run() {
        this.launchActivity.getLoadingMsgTv().setText(this.message);
    }
}
