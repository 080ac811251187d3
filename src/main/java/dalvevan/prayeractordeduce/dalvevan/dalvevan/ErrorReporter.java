/*
 * Static helpers that send a throwable's stack trace to AppLog's error level and build prefixed
 * log text; the private constructor keeps the class from being instantiated.
 */
package dalvevan.prayeractordeduce.dalvevan.dalvevan;

import android.util.Log;

import dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram.AppLog;

/**
 * Error reports, and the message builder of the logs.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    /** Reports e to the error log under tag, after msg. */
    public static void report(Throwable e, String msg, String tag) {
        // msg is joined to the stack trace with no separator, so callers end msg with their own
        // space or colon.
        AppLog.e(tag, msg + Log.getStackTraceString(e));
    }

    /** A StringBuilder holding prefix, then text. */
    public static StringBuilder prefixed(String text, String prefix) {
        // The argument order is reversed from the output: text comes first but lands after prefix,
        // so prefixed("x", "p:") gives "p:x".
        return new StringBuilder(prefix).append(text);
    }
}
