package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.host;

import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/**
 * Host stand-in for MediaMetadataRetriever on real files: Robolectric's retriever knows only what
 * a test adds, so this one adds the duration the file holds when the file is set, and fails for
 * a file that does not exist, as the device's retriever does.
 */
@Implements(MediaMetadataRetriever.class)
public class ShadowFileMediaMetadataRetriever extends ShadowMediaMetadataRetriever {

    @Override
    public void setDataSource(DataSource dataSource) {
        if (!MediaFiles.fileOf(dataSource).exists()) {
            throw new IllegalArgumentException("No such file: " + MediaFiles.fileOf(dataSource));
        }
        addMetadata(dataSource, MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf(MediaFiles.durationMs(MediaFiles.fileOf(dataSource))));
        super.setDataSource(dataSource);
    }
}
