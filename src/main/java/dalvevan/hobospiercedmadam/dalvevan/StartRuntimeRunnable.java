/*
 * Starts the game on the UI thread: it turns MainActivity's Base64 gameUrl into plain text, builds
 * a fresh Egret runtime with its three bridges, and initialises the runtime with that URL. On
 * success the runtime's view becomes the screen and the delayed SDK login is scheduled; on failure
 * the user sees a toast and the game does not start.
 */
package dalvevan.hobospiercedmadam.dalvevan;

import android.util.Base64;
import android.widget.Toast;

import com.qualevel.game.MainActivity;

import dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram.AppLog;

import java.nio.charset.StandardCharsets;

import org.egret.egretnativeandroid.EgretNativeAndroid;

public final class StartRuntimeRunnable implements Runnable {
    public final MainActivity mainActivity;

    public StartRuntimeRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    // Decodes the Base64 game URL, then starts the Egret runtime with it.
    @Override
    public final void run() {
        byte[] encoded = mainActivity.gameUrl.getBytes(StandardCharsets.UTF_8);
        // gameUrl must hold valid Base64; Base64.decode throws IllegalArgumentException otherwise,
        // and the exception leaves run() before any runtime is made.
        byte[] decoded = Base64.decode(encoded, Base64.DEFAULT);
        // The decoded text overwrites the encoded field, so this must run only once per encoded
        // value; a second run would decode an already-plain URL.
        String gameUrl = mainActivity.gameUrl = new String(decoded, StandardCharsets.UTF_8);
        // Logs the decoded URL at debug level before the runtime is created.
        AppLog.d(mainActivity.tag,
                "gameUrlTs: " + gameUrl);
        if (mainActivity.nativeAndroid != null) {
            mainActivity.nativeAndroid = null;
        }
        // The lines below read nativeAndroid straight after this call and expect it to be
        // non-null.
        mainActivity.createNativeAndroid();
        EgretNativeAndroid nativeAndroid = mainActivity.nativeAndroid;
        // On failure only a toast is shown: the content view stays as it was and
        // scheduleLogin() is not called.
        if (!nativeAndroid.initialize(mainActivity.gameUrl)) {
            Toast.makeText(mainActivity, "Initialize native failed.", Toast.LENGTH_LONG).show();
        } else {
            // The runtime's root layout replaces the whole screen content before
            // scheduleLogin() runs.
            mainActivity.activity.setContentView(nativeAndroid.getRootFrameLayout());
            mainActivity.scheduleLogin();
        }
    }
}
