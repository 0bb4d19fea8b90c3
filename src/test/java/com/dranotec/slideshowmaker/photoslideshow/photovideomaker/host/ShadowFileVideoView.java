package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.host;

import android.widget.VideoView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

/**
 * Host stand-in for VideoView on real files: Robolectric's VideoView plays nothing, so this one
 * takes the duration the file holds when its path is set.
 */
@Implements(VideoView.class)
public class ShadowFileVideoView extends ShadowVideoView {

    @Implementation
    @Override
    protected void setVideoPath(String path) {
        super.setVideoPath(path);
        setDuration((int) MediaFiles.durationMs(new File(path)));
    }
}
