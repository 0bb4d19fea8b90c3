// Stand-in for mobile-ffmpeg's Config (library not served): holds the log callback that FFmpeg
// feeds ffmpeg's output lines to.
package com.arthenica.mobileffmpeg;

public final class Config {

    private static LogCallback logCallback;

    private Config() {
    }

    public static void enableLogCallback(LogCallback callback) {
        logCallback = callback;
    }

    static void log(String line) {
        LogCallback callback = logCallback;
        if (callback != null) {
            callback.apply(new LogMessage(line));
        }
    }
}
