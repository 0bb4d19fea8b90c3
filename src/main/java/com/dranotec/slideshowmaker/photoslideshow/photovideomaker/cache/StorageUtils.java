/*
 * Keeps static folder paths that are null until init runs, which App does in onCreate; init also
 * creates the temp, audio and video folders. Each theme's frames live in a cache subfolder named
 * after the theme, so clearCache deletes one folder per ThemeType. cleanTempFiles empties the two
 * temp folders but keeps the folders themselves. deleteFile does the recursive removal for both,
 * and formatDuration produces the time labels.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.cache;

import android.content.Context;
import android.os.Environment;

import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.theme.ThemeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * The folders the app writes to, set by init at start: the cache (prepared photos, one frame
 * folder per theme, the frame overlay), the temp folders for the FFmpeg lists and the music, and
 * the folder of the saved videos.
 */
public class StorageUtils {

    public static File cacheDir;
    public static File tempDir;
    public static File audioTempDir;
    public static File videoOutputDir;
    public static File frameFile;
    private static File watermarkFile;

    public static void init(Context context) {
        cacheDir = context.getCacheDir();
        tempDir = new File(cacheDir, "temp");
        audioTempDir = new File(cacheDir, "audio");
        videoOutputDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "SlideshowMaker");
        frameFile = new File(cacheDir, "frame.png");
        watermarkFile = new File(context.getFilesDir(), "watermark.png");
        tempDir.mkdirs();
        audioTempDir.mkdirs();
        videoOutputDir.mkdirs();
    }

    /**
     * Copies the asset NAME.png out to the files folder, where FFmpeg can read it.
     */
    public static void prepareAsset(Context context, String name) {
        // The copy always goes to watermarkFile, whatever the name is, so each call replaces the
        // previous copy and getWatermarkPath points to the last one.
        try (InputStream in = context.getAssets().open(name + ".png");
             OutputStream out = new FileOutputStream(watermarkFile)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getWatermarkPath() {
        return watermarkFile.getAbsolutePath();
    }

    /**
     * The FFmpeg program, placed first in a command line; FFmpeg.execute takes the arguments after
     * it.
     */
    public static String getFfmpegPath(Context context) {
        return "ffmpeg";
    }

    public static File themeFolder(String themeName) {
        return new File(cacheDir, themeName);
    }

    public static void deleteThemeFolder(String themeName) {
        deleteFile(themeFolder(themeName));
    }

    /**
     * Deletes the frames of every theme.
     */
    public static void clearCache() {
        for (ThemeType theme : ThemeType.values()) {
            deleteThemeFolder(theme.name());
        }
    }

    /**
     * Deletes the lists and music copies that a video job leaves in the temp folders.
     */
    public static void cleanTempFiles() {
        for (File dir : new File[]{tempDir, audioTempDir}) {
            // listFiles returns null for a missing folder, and that folder is skipped.
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    deleteFile(file);
                }
            }
        }
    }

    public static void deleteFile(String path) {
        deleteFile(new File(path));
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(File file) {
        // listFiles is null for a plain file, so only folders recurse. Children are deleted first
        // because File.delete fails on a folder that is not empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * Milliseconds as mm:ss, or h:mm:ss from an hour on.
     */
    public static String formatDuration(long millis) {
        // Whole seconds are kept by truncation. For example, 3725000 ms is 3725 s and shows
        // 1:02:05, while 65999 ms shows 01:05.
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatElapsed(long millis) {
        return formatDuration(millis);
    }
}
