// Stand-in for mobile-ffmpeg's FFmpeg (library not served): hands the arguments on to the host's
// ffmpeg binary (Debian's /usr/bin/ffmpeg), feeds each output line (stderr merged into stdout) to
// the log callback and returns ffmpeg's exit code, or 1 if it cannot be run or is interrupted.
// "-y" and "-nostdin" go first, so an existing output file is overwritten instead of ffmpeg
// waiting for an answer on stdin. cancel() stops the command that is running.
package com.arthenica.mobileffmpeg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FFmpeg {

    private static volatile Process running;

    private FFmpeg() {
    }

    public static int execute(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-y");
        command.add("-nostdin");
        command.addAll(Arrays.asList(arguments));
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            running = process;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    Config.log(line);
                }
            }
            return process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
            return 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return 1;
        }
    }

    /**
     * After cancel(), execute returns the killed process's own exit status, not the library's
     * cancel return code 255.
     */
    public static void cancel() {
        Process process = running;
        if (process != null) {
            process.destroy();
        }
    }
}
