/*
 * ImageCreatorService calls onPreparingProgress once per written frame, with the share done so far
 * in percent.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.utils;

/**
 * Receives the progress of a video being made: frames prepared and encoding, each in percent,
 * then the path of the finished video.
 */
public interface ProgressListener {
    void onPreparingProgress(float progress);

    void onEncodingProgress(float progress);

    void onVideoReady(String videoPath);
}
