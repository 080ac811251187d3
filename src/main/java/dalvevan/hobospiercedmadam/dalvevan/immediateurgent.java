package dalvevan.hobospiercedmadam.dalvevan;

import android.content.DialogInterface;
import android.os.Process;

import com.qualevel.game.LaunchActivity;

/**
 * The launcher's quit button: finishes the launcher and ends the process.
 */
public final class immediateurgent implements DialogInterface.OnClickListener {
    public final LaunchActivity launchActivity;

    public immediateurgent(LaunchActivity launchActivity) {
        this.launchActivity = launchActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.launchActivity.finish();
        Process.killProcess(Process.myPid());
    }
}
