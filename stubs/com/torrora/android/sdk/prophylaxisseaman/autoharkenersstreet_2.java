// Stand-in, part of the QuickGame SDK: its event log, written to the Android log.
package com.torrora.android.sdk.prophylaxisseaman;

import android.util.Log;

public final class autoharkenersstreet_2 {
    private autoharkenersstreet_2() {
    }

    public static void sightseeingshapehollow(String event, String msg) {
        Log.d("QGEvent", event + ": " + msg);
    }
}
