/*
 * Gives Robolectric's metadata retriever the real duration of the file behind each data source, so
 * code that reads a file's length gets the value the file holds; a source whose file is missing is
 * rejected before anything is recorded.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.host;

import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/**
 * Host stand-in for MediaMetadataRetriever on real files: Robolectric's retriever knows only what
 * a test adds, so this one adds the duration the file holds when the file is set, and fails for
 * a file that does not exist, as the device's retriever does.
 */
@Implements(MediaMetadataRetriever.class)
public class ShadowFileMediaMetadataRetriever extends ShadowMediaMetadataRetriever {

    @Override
    public void setDataSource(DataSource dataSource) {
        File file = MediaFiles.fileOf(dataSource);
        if (!file.exists()) {
            throw new IllegalArgumentException("No such file: " + file);
        }
        // Retriever metadata is text, so the length in milliseconds is stored as a decimal string
        // under the duration key of this source.
        addMetadata(dataSource, MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf(MediaFiles.durationMs(file)));
        super.setDataSource(dataSource);
    }
}
