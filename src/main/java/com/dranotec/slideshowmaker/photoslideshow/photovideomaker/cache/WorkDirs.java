/*
 * Keeps the app's private working folders in static fields. init builds a root folder under the
 * app's internal files directory and three hidden temp folders beneath it, sets both flags, then
 * creates any folder that is missing. createDirs reads these static fields, so init must run
 * first.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.cache;

import android.content.Context;

import java.io.File;

public class WorkDirs {

    public static File rootDir;
    public static File audioDir;
    public static File videoDir;
    public static File animVideoDir;
    public static boolean isReady;
    public static boolean isInitialized;

    public static void init(Context context) {
        rootDir = new File(context.getFilesDir(), "/MiniMovie");
        audioDir = new File(rootDir, "/.temp/audio");
        videoDir = new File(rootDir, "/.temp/video");
        animVideoDir = new File(rootDir, "/.temp/anim_video");
        isReady = true;
        isInitialized = true;
        createDirs();
    }


    /**
     * Does nothing for null, so a process field that was never set can be passed.
     */
    public static void destroyProcess(Process process) {
        if (process != null) {
            process.destroy();
        }
    }

    public static void createDirs() {
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }

        if (!audioDir.exists()) {
            audioDir.mkdirs();
        }

        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }

        if (!animVideoDir.exists()) {
            animVideoDir.mkdirs();
        }
    }
}
