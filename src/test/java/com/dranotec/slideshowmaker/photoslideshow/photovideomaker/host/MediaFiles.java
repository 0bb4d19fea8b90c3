/*
 * Asks the ffprobe program how long real media files are, and turns Robolectric player data
 * sources back into files, for Host, MediaStoreStandIn and the tests.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Reads what a real media file holds, for the host stand-ins: its duration, from Debian's ffprobe.
 */
public final class MediaFiles {

    private MediaFiles() {
    }

    /**
     * The file's duration in milliseconds, or 0 when ffprobe can't read one.
     */
    public static long durationMs(File file) {
        try {
            // With these options ffprobe prints only the container duration in seconds, as a bare
            // number such as 8.000000 for an 8 s file.
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                    "format=duration", "-of", "csv=p=0", file.getAbsolutePath()).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line = reader.readLine();
                process.waitFor();
                // Seconds become rounded milliseconds; for example, 3.0005 gives 3000.5 and then
                // 3001.
                return line == null ? 0 : Math.round(Double.parseDouble(line.trim()) * 1000);
            }
        } catch (Exception e) {
            // Any failure gives 0 instead of an exception: ffprobe missing, a value that doesn't
            // parse, or an interrupt while waiting.
            return 0;
        }
    }

    /**
     * The file path a Robolectric data source names: a path, or a file: URI.
     */
    public static File fileOf(Object dataSource) {
        // Reads the private "dataSource" field of the Robolectric data source object by
        // reflection.
        String source = org.robolectric.util.ReflectionHelpers.getField(dataSource, "dataSource");
        // A file: URI is reduced to its path; any other string is used as a path as it stands.
        return new File(source.startsWith("file:") ? android.net.Uri.parse(source).getPath() : source);
    }
}
