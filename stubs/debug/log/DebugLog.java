// Stand-in for the debug.log DebugLog helper (library not served): logs through android.util.Log,
// formatting the message with String.format when arguments are given.
package debug.log;

import android.util.Log;

public final class DebugLog {

    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void info(String format, Object... args) {
        Log.i(TAG, text(format, args));
    }

    public static void debug(String format, Object... args) {
        Log.d(TAG, text(format, args));
    }

    public static void verbose(String format, Object... args) {
        Log.v(TAG, text(format, args));
    }

    private static String text(String format, Object... args) {
        return args.length == 0 ? format : String.format(format, args);
    }
}
