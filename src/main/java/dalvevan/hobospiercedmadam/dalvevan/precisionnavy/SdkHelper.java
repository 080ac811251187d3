/*
 * Each named method matches the activity callback of the same name and is meant to be called from
 * inside that callback.
 */
package dalvevan.hobospiercedmadam.dalvevan.precisionnavy;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Callbacks forwarded from an activity's lifecycle.
 */
@kotlin.Metadata
public interface SdkHelper {
    void onResume();

    /**
     * Called from the activity's onConfigurationChanged with the configuration it received.
     */
    void onConfigurationChanged(Configuration newConfig);

    void hobospiercedmadam();

    void onDestroy();

    /**
     * The two arrays are parallel: one grant result for each requested permission, in the same
     * order.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void metalbay();

    void pause();

    /**
     * Called from onNewIntent with the intent that was delivered to the running activity.
     */
    void onNewIntent(Intent intent);

    void dalvevan(Bundle savedInstanceState);

    /**
     * Returns the context to use in place of base.
     */
    Context attachBaseContext(Context base);

    void sightseeingshapehollow(boolean value);

    void start();

    void stop();

    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
