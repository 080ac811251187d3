/*
 * Follows one launch and prints it instead of asserting. It waits for whichever comes first, a
 * started activity or a showing dialog. It then prints the loading texts and either the dialog's
 * title, message and buttons, or the started activity. A MainActivity is then built from that
 * intent so its first view's text can be printed.
 */
package com.qualevel.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Not a test (the default test run skips it): starts the stand-in game server and the app, follows
 * the launch and prints each screen. -Dsetting='{"testMode": 4}' merges JSON into the server's setting.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchRun {
    @Test
    public void run() throws Exception {
        GameServer server = Launch.serve();
        if (System.getProperty("setting") != null) {
            Launch.set(server, System.getProperty("setting"));
        }
        System.out.println("Game server stand-in at " + server.address);
        System.out.println("LaunchActivity started");
        Launch launch = new Launch(true);
        Object end = launch.await(() -> {
            Intent started = shadowOf(launch.activity).getNextStartedActivity();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // A started activity wins when both exist. Returning null keeps await polling.
            return started != null ? started : dialog != null && dialog.isShowing() ? dialog : null;
        });
        launch.texts.forEach(text -> System.out.println("  loading text: " + text));
        if (end instanceof AlertDialog) {
            AlertDialog dialog = (AlertDialog) end;
            System.out.println("  dialog: " + shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage());
            // which runs through -1, -2 and -3, that is BUTTON_POSITIVE, BUTTON_NEGATIVE and
            // BUTTON_NEUTRAL; buttons with empty text are not printed.
            for (int which = -1; which >= -3; which--) {
                Button button = dialog.getButton(which);
                if (button.getText().length() > 0) {
                    System.out.println("    button: " + button.getText());
                }
            }
        } else {
            Intent intent = (Intent) end;
            // An intent without a component, such as a permission request or a view intent for a
            // URL, is printed whole.
            System.out.println("Opened: " + (intent.getComponent() != null ? intent.getComponent().getClassName() : intent));
            if (intent.getComponent() != null) {
                // setup runs create, start, postCreate, resume and visible, so the game screen
                // exists before its root layout is read.
                MainActivity game = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
                System.out.println("  game screen: " + ((TextView) game.nativeAndroid.getRootFrameLayout().getChildAt(0)).getText());
            }
        }
        server.stop();
    }
}
