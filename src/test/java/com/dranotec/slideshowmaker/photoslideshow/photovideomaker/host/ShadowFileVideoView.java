/*
 * Makes VideoView under Robolectric report a real file's duration and call back its prepared
 * listener. setVideoPath records the path through the parent, sets the duration from the file,
 * then posts a task to the main looper. That task runs only when a test idles the looper, so a
 * listener set after the path is still found; it prepares a MediaPlayer on the same path and hands
 * it over.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.host;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.VideoView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

/**
 * Host stand-in for VideoView on real files: Robolectric's VideoView plays nothing, so this one
 * takes the duration the file holds when its path is set and, as a real VideoView does once it has
 * prepared the file, hands its prepared listener a MediaPlayer prepared on the file.
 */
@Implements(VideoView.class)
public class ShadowFileVideoView extends ShadowVideoView {

    @Implementation
    @Override
    protected void setVideoPath(String path) {
        super.setVideoPath(path);
        setDuration((int) MediaFiles.durationMs(new File(path)));
        new Handler(Looper.getMainLooper()).post(() -> {
            MediaPlayer.OnPreparedListener listener = getOnPreparedListener();
            if (listener != null) {
                MediaPlayer player = new MediaPlayer();
                try {
                    player.setDataSource(path);
                    player.prepare();
                } catch (Exception e) {
                    // A file that cannot be prepared ends the posted task with an unchecked
                    // exception on the main looper, and the listener is never called.
                    throw new IllegalStateException(e);
                }
                listener.onPrepared(player);
            }
        });
    }
}
