/*
 * Builds the list of saved videos once, when the view model is created, on a background task. A
 * pending path from PendingMediaPath is read first and placed first. Then each file in the output
 * folder that is not already listed is added, with its duration from MediaMetadataRetriever. Each
 * addition posts a new copy to itemsLiveData, and loading is posted false at the end.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.viewmodel;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lw.internalmarkiting.ContextProvider;
import com.lw.internalmarkiting.tasks.BackgroundTask;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.cache.StorageUtils;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.model.VideoItem;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.utils.PendingMediaPath;

import async.core.TaskEmitter;
import debug.log.DebugLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class VideoListViewModel extends ViewModel {

    /**
     * Filled off the main thread only; the screen is handed copies of it.
     */
    private final ArrayList<VideoItem> items = new ArrayList<>();
    private final MutableLiveData<ArrayList<VideoItem>> itemsLiveData = new MutableLiveData<>(new ArrayList<>());
    /**
     * Starts true and is posted false after the folder scan.
     */
    private final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>(true);

    public VideoListViewModel() {
        startLoading();
    }

    private void loadMediaFiles(final TaskEmitter emitter) throws IOException {
        try {
            // Any failure here, including a missing duration that makes parseLong throw, skips the
            // item and leaves PendingMediaPath.path set, because clearing it is the last step.
            if (PendingMediaPath.path != null) {
                long duration;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(ContextProvider.getContext(), Uri.fromFile(new File(PendingMediaPath.path)));

                    String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    duration = Long.parseLong(time);
                } finally {
                    retriever.release();
                }

                String fileName = new File(PendingMediaPath.path).getName();
                VideoItem videoItem = new VideoItem();
                videoItem.setPath(PendingMediaPath.path);
                videoItem.setDuration(duration);
                videoItem.setName(fileName);
                items.add(videoItem);
                // postValue keeps only the latest value, so when several posts come before the
                // main thread runs, observers get just the last copy.
                itemsLiveData.postValue(new ArrayList<>(items));
                // Cleared so the next load does not add the same file again.
                PendingMediaPath.path = null;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // listFiles returns null when the folder is missing or unreadable, leaving only the
        // pending item.
        File[] files = StorageUtils.videoOutputDir.listFiles();
        if (files != null) {
            for (File videoFile : files) {

                if (videoFile.isDirectory() || (!videoFile.exists())) continue;
                // The pending video added above is saved in this folder too.
                if (items.stream().anyMatch(item -> item.path.equals(videoFile.getAbsolutePath()))) continue;

                // Stays 0 when the retriever rejects the file with IllegalArgumentException or
                // SecurityException.
                long duration = 0;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(ContextProvider.getContext(), Uri.fromFile(videoFile));

                    String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    duration = Long.parseLong(time);
                } catch (IllegalArgumentException | SecurityException e) {
                    e.printStackTrace();
                } finally {
                    retriever.release();
                }

                VideoItem videoItem = new VideoItem();
                videoItem.duration = duration;
                videoItem.path = videoFile.getAbsolutePath();
                videoItem.name = videoFile.getName();
                videoItem.lastModified = videoFile.lastModified();
                DebugLog.debug(String.valueOf(videoItem.name));
                items.add(videoItem);
                // Called after every added file, with a copy the worker no longer changes.
                itemsLiveData.postValue(new ArrayList<>(items));
            }
        }
        // Posted after every file is added, so observers see loading end only when the list is
        // complete.
        loadingLiveData.postValue(false);
    }

    private void startLoading() {
        // Runs loadMediaFiles off the main thread, which is why every update uses postValue rather
        // than setValue.
        BackgroundTask.create(this::loadMediaFiles).start();
    }

    /**
     * Each value delivered is its own copy of the list, so observers can keep it while loading
     * goes on.
     */
    public LiveData<ArrayList<VideoItem>> getVideoItems() {
        return itemsLiveData;
    }
}
