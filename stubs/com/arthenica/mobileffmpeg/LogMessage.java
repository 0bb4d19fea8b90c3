// Stand-in for mobile-ffmpeg's LogMessage (library not served): one line of ffmpeg output.
package com.arthenica.mobileffmpeg;

/**
 * Has no log level or execution id, unlike the library's LogMessage.
 */
public class LogMessage {

    private final String text;

    public LogMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
