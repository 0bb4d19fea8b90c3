/*
 * Wraps VideoView so that every start() and pause() call, after VideoView has acted on it, is also
 * passed to one optional listener, letting other UI follow the playback state.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.foldergallery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that tells a listener whenever playback is started or paused, whoever started or
 * paused it.
 */
public class MyVideoView extends VideoView {

    public interface PlayPauseListener {
        void onPlaybackStarted();

        void onPlaybackPaused();
    }

    private PlayPauseListener playPauseListener;

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPlayPauseListner(PlayPauseListener listener) {
        playPauseListener = listener;
    }

    @Override
    public void start() {
        super.start();
        // Reported on every call, even when playback was already running; with no listener set,
        // nothing is reported.
        if (playPauseListener != null) {
            playPauseListener.onPlaybackStarted();
        }
    }

    @Override
    public void pause() {
        super.pause();
        // Like start(), this fires after super.pause() has run, so the listener sees the new
        // state.
        if (playPauseListener != null) {
            playPauseListener.onPlaybackPaused();
        }
    }
}
