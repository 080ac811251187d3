package dalvevan.hobospiercedmadam.dalvevan;

import android.util.Base64;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.qualevel.game.MainActivity;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.egret.egretnativeandroid.EgretNativeAndroid;

public final class seriouspropitiousnessbrighten implements Runnable {
    public final MainActivity activity;

    public seriouspropitiousnessbrighten(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    // Decodes the Base64 game URL, then starts the Egret runtime with it.
    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        byte[] encoded = mainActivity.autoharkenersstreet_4.getBytes(StandardCharsets.UTF_8);
        byte[] decoded = Base64.decode(encoded, Base64.DEFAULT);
        Charset charset = StandardCharsets.UTF_8;
        // The decoded text overwrites the encoded field, so this must run only once per encoded
        // value; a second run would decode an already-plain URL.
        String gameUrl = mainActivity.autoharkenersstreet_4 = new String(decoded, charset);
        dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram.AppLog.d(mainActivity.prayeractordeduce,
                "gameUrlTs: " + gameUrl);
        if (mainActivity.immediateurgent_2 != null) {
            mainActivity.immediateurgent_2 = null;
        }
        // The lines below read immediateurgent_2 straight after this call and expect it to be
        // non-null.
        mainActivity.honestsweat();
        EgretNativeAndroid nativeAndroid = mainActivity.immediateurgent_2;
        // On failure only a toast is shown: the content view stays as it was and
        // blesscoffeecorrection() is not called.
        if (!nativeAndroid.initialize(mainActivity.autoharkenersstreet_4)) {
            Toast.makeText(mainActivity, "Initialize native failed.", Toast.LENGTH_LONG).show();
        } else {
            AppCompatActivity hostActivity = mainActivity.sightseeingshapehollow;
            EgretNativeAndroid currentNative = mainActivity.immediateurgent_2;
            // The runtime's root layout replaces the whole screen content before
            // blesscoffeecorrection() runs.
            hostActivity.setContentView(currentNative.getRootFrameLayout());
            mainActivity.blesscoffeecorrection();
        }
    }
}
