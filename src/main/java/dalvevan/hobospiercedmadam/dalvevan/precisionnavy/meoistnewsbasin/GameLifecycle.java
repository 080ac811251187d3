/*
 * Forwards Android activity lifecycle events to the QuickGameManager singleton, passing the one
 * Activity captured at construction to each per-activity call. Resume, pause, start, stop,
 * destroy, permission results and activity results are relayed; the remaining hooks only
 * null-check their argument or do nothing. It holds no state beyond the activity, so calls arrive
 * in whatever order the host activity delivers them.
 */
package dalvevan.hobospiercedmadam.dalvevan.precisionnavy.meoistnewsbasin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.torrora.android.sdk.QuickGameManager;

import dalvevan.hobospiercedmadam.dalvevan.precisionnavy.SdkHelper;

@Metadata
public final class GameLifecycle implements SdkHelper {
    public final Activity activity;

    public GameLifecycle(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onResume() {
        QuickGameManager.getInstance().onResume(activity);
    }

    @Override
    public void onDestroy() {
        QuickGameManager.getInstance().onDestroy(activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // The permission callback is the one relayed call that does not pass the activity.
        QuickGameManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void metalbay() {
        // Sends the same onResume call as onResume, so either entry point resumes the SDK.
        QuickGameManager.getInstance().onResume(activity);
    }

    @Override
    public void pause() {
        QuickGameManager.getInstance().onPause(activity);
    }

    @Override
    public void start() {
        QuickGameManager.getInstance().onStart(activity);
    }

    @Override
    public void stop() {
        QuickGameManager.getInstance().onStop(activity);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        QuickGameManager.getInstance().onActivityResult(requestCode, resultCode, data);
        // Reports the result as handled for every request code, whatever the SDK did with it.
        return true;
    }

    /**
     * Configuration changes, new intents and saved state reach no SDK call; only the null check
     * sees the argument.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
    }

    @Override
    public void hobospiercedmadam() {
    }

    @Override
    public void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
    }

    @Override
    public void dalvevan(Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(savedInstanceState, "bundle");
    }

    @Override
    public Context attachBaseContext(Context newBase) {
        Intrinsics.checkNotNullParameter(newBase, "newBase");
        // Returns the given context unchanged; no wrapping is applied.
        return newBase;
    }

    @Override
    public void sightseeingshapehollow(boolean flag) {
    }
}
