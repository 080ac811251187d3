package dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

/**
 * Static logging gate. A call reaches android.util.Log only when logLevel's number is at least the
 * number of the call's own level.
 */
@kotlin.Metadata
public final class AppLog {
    public static final AppLog INSTANCE = null;
    public static final LogLevel logLevel;

    public static final void v(String TAG, String msg) {
        Intrinsics.checkNotNullParameter(TAG, "TAG");
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (AppLog.logLevel.getLevel() >= LogLevel.VERBOSE.getLevel()) {
            Log.v(TAG, msg);
        }
    }

    public static final void e(String TAG, String msg) {
        Intrinsics.checkNotNullParameter(TAG, "TAG");
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (AppLog.logLevel.getLevel() >= LogLevel.ERROR.getLevel()) {
            Log.e(TAG, msg);
        }
    }

    public static final void d(String TAG, String msg) {
        Intrinsics.checkNotNullParameter(TAG, "TAG");
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (AppLog.logLevel.getLevel() >= LogLevel.DEBUG.getLevel()) {
            Log.d(TAG, msg);
        }
    }

    static {
        // Fixed at ERROR. Which of v, d and e pass depends on the numbers LogLevel gives each
        // level, and changing verbosity means editing this line.
        logLevel = LogLevel.ERROR;
    }
}
