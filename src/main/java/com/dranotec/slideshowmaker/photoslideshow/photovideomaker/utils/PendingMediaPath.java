/*
 * Holds one path in a static field, shared by all callers in the process.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.utils;

/**
 * The path of the video made last, until the video list has shown it once.
 */
public class PendingMediaPath {
    public static String path;
}
