/*
 * OK handler for ExitAlertRunnable's alert; it asks the SdkFactory for its activity at click time,
 * not when built, so it finishes whatever activity the factory holds at that moment.
 */
package dalvevan.hobospiercedmadam.dalvevan.precisionnavy;

import android.app.Activity;
import android.content.DialogInterface;

public final class ExitAppListener implements DialogInterface.OnClickListener {
    public final SdkFactory owner;

    // Finishes the activity, if any, and terminates the process.
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // A null activity skips only the finish; the process exits either way.
        Activity hostActivity = owner.getActivity();
        if (hostActivity != null) {
            hostActivity.finish();
        }
        // finish() is only a request, and exit(0) ends the process at once, so later lifecycle
        // callbacks may never run.
        System.exit(0);
        // Reached only if exit(0) returns, which it does not when it succeeds.
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }

    public ExitAppListener(SdkFactory host) {
        this.owner = host;
    }
}
