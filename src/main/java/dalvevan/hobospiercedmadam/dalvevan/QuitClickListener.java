/*
 * Shared by the launcher's quit alert and its back-press prompt.
 */
package dalvevan.hobospiercedmadam.dalvevan;

import android.content.DialogInterface;

import com.qualevel.game.LaunchActivity;

import dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram.ExitClickListener;

/**
 * The launcher's quit button: finishes the launcher and ends the process, as ExitDialogTask's does.
 */
public final class QuitClickListener implements DialogInterface.OnClickListener {
    public final LaunchActivity launchActivity;

    public QuitClickListener(LaunchActivity launchActivity) {
        this.launchActivity = launchActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // A fresh ExitClickListener is built on each click and given the launcher as the activity
        // to finish, with the same dialog and button index.
        new ExitClickListener(this.launchActivity).onClick(dialogInterface, i);
    }
}
