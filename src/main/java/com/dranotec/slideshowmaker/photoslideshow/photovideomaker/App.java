/*
 * Holds the app-wide state in one object, which onCreate stores as the singleton, so getInstance
 * returns null before the Application is created. getFolderList fills the album map from
 * MediaStore, and adapters then read one album through the selected folder id. addSelectedImage
 * and removeSelectedImage keep each item's imageCount equal to how often that item appears in the
 * selected list. Theme, frame, seconds, music and the progress listener are plain fields that one
 * screen sets and another reads. The frame list is wrapped by Collections.synchronizedList, so
 * single adds and reads are locked but iterating over it needs a lock on the list.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.lw.internalmarkiting.ContextProvider;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.cache.StorageUtils;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.model.MediaItem;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.model.MusicData;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.theme.ThemeType;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.utils.ProgressListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * The application and the state its screens share: the device's albums, the selected images, the
 * theme, frame, seconds per photo and music of the slideshow, its frames as they are made, and
 * the listener of the video being saved.
 */
public class App extends Application {

    public static int VIDEO_WIDTH = 720;
    public static int VIDEO_HEIGHT = 1280;
    /**
     * Set to stop the frames being made.
     */
    public static volatile boolean isBreak = false;
    /**
     * Set only in onCreate; it stays null until then.
     */
    private static App instance;

    /**
     * Maps a bucket id to that bucket's images, in the order the query returned them;
     * getFolderList replaces the whole content.
     */
    private final HashMap<String, ArrayList<MediaItem>> allAlbum = new HashMap<>();
    /**
     * May hold the same MediaItem more than once; the item's imageCount counts the copies.
     */
    private final ArrayList<MediaItem> selectedImages = new ArrayList<>();
    /**
     * Key into allAlbum for the album being browsed; ImageAlbumAdapter reads it on every bind and
     * on every item count.
     */
    private String selectedFolderId = "";
    /**
     * Paths of the slideshow's frames, appended by ImageCreatorService as they are written.
     */
    public final List<String> videoImages = Collections.synchronizedList(new ArrayList<>());
    public int min_pos = Integer.MAX_VALUE;
    public boolean isEditModeEnable = false;
    public boolean isFromSdCardAudio = false;
    public ThemeType selectedTheme = ThemeType.Shuffle;
    private String currentTheme = ThemeType.Shuffle.name();
    private int frame = -1;
    private int lastFramePosition = 0;
    private int lastThemePosition = 0;
    /**
     * Seconds per photo, loaded in onCreate; setSecond changes only this field and does not write
     * the preference back.
     */
    private float second;
    private MusicData musicData;
    private ProgressListener onProgressReceiver;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ContextProvider.init(this);
        Timber.plant(new Timber.DebugTree());
        // Must run before any screen uses StorageUtils, whose folder fields are null until init
        // sets them.
        StorageUtils.init(this);
        // The same preference PreviewActivity reads and writes.
        second = getSharedPreferences("service_validation", Context.MODE_PRIVATE).getFloat("second", 1.5f);
    }

    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no cap on how many running services are listed; the loop returns
        // true at the first class-name match and false if there is none.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the device's images from MediaStore into albums keyed by bucket id, newest first.
     */
    public void getFolderList() {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Filled into a local map first, so allAlbum changes only after the whole query has been
        // read; if the query throws, the old albums stay.
        HashMap<String, ArrayList<MediaItem>> albums = new HashMap<>();
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // query may return null, in which case nothing is added and allAlbum ends up empty.
            while (cursor != null && cursor.moveToNext()) {
                MediaItem item = new MediaItem();
                // Column indexes 0, 1 and 2 follow the order of the projection: path, bucket id,
                // bucket name.
                item.setPath(cursor.getString(0));
                item.folderId = cursor.getString(1);
                item.folderName = cursor.getString(2);
                // Rows come sorted by DATE_ADDED descending, so each album's list is also newest
                // first.
                albums.computeIfAbsent(item.folderId, id -> new ArrayList<>()).add(item);
            }
        }
        allAlbum.clear();
        allAlbum.putAll(albums);
    }

    public HashMap<String, ArrayList<MediaItem>> getAllAlbum() {
        return allAlbum;
    }

    public ArrayList<MediaItem> getImageByAlbum(String folderId) {
        ArrayList<MediaItem> images = allAlbum.get(folderId);
        // An unknown id gets a new empty list, so adding to it never reaches allAlbum.
        return images != null ? images : new ArrayList<>();
    }

    public String getSelectedFolderId() {
        return selectedFolderId;
    }

    public void setSelectedFolderId(String selectedFolderId) {
        this.selectedFolderId = selectedFolderId;
    }

    public ArrayList<MediaItem> getSelectedImages() {
        // Returns the live list; adding to it or removing from it directly skips the imageCount
        // bookkeeping.
        return selectedImages;
    }

    public void addSelectedImage(MediaItem item) {
        selectedImages.add(item);
        // Each add raises the count, so an image picked twice shows 2.
        item.imageCount++;
    }

    public void removeSelectedImage(int position) {
        // remove(int) returns the removed item, whose count is then lowered; a position out of
        // range throws IndexOutOfBoundsException.
        MediaItem item = selectedImages.remove(position);
        item.imageCount--;
    }

    public void clearAllSelection() {
        // Walks from the end, so each removal leaves the lower indexes in place; with 3 items it
        // removes 2, then 1, then 0, and every count falls back by its number of copies.
        for (int i = selectedImages.size() - 1; i >= 0; i--) {
            removeSelectedImage(i);
        }
    }

    public String getCurrentTheme() {
        return currentTheme;
    }

    public void setCurrentTheme(String currentTheme) {
        this.currentTheme = currentTheme;
    }

    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    public int getLastFramePosition() {
        return lastFramePosition;
    }

    public void setLastFramePosition(int lastFramePosition) {
        this.lastFramePosition = lastFramePosition;
    }

    public int getLastThemePosition() {
        return lastThemePosition;
    }

    public void setLastThemePosition(int lastThemePosition) {
        this.lastThemePosition = lastThemePosition;
    }

    public float getSecond() {
        return second;
    }

    public void setSecond(float second) {
        this.second = second;
    }

    public MusicData getMusicData() {
        return musicData;
    }

    public void setMusicData(MusicData musicData) {
        this.musicData = musicData;
    }

    public ProgressListener getOnProgressReceiver() {
        return onProgressReceiver;
    }

    public void setOnProgressReceiver(ProgressListener onProgressReceiver) {
        this.onProgressReceiver = onProgressReceiver;
    }
}
