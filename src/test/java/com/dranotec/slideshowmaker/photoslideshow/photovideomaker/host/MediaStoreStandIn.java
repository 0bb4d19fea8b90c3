/*
 * Answers MediaStore queries from the files under folder. query picks image, audio or video
 * extensions from the URI, walks the folder tree and sorts the files newest first. It then builds
 * one MatrixCursor row per file, computing each requested column from the file itself. Nothing is
 * cached, so files added between queries appear in the next one. The static fields are set by
 * Host.install; insert only records its target URI, and delete and update change nothing.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Host stand-in for the device's media provider (authority "media"), which Robolectric lacks: it
 * serves MediaStore's image, audio and video rows for the real files under one folder, each file's
 * folder being its album (bucket). Selections are not applied; rows come newest first. An insert
 * is kept only as the collection it went to.
 */
public class MediaStoreStandIn extends ContentProvider {

    /**
     * Extensions are compared after being lowercased, so these lists hold only lower-case forms.
     */
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "webp");
    private static final List<String> AUDIO = Arrays.asList("mp3", "m4a", "aac", "wav", "ogg");
    private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "mkv");
    private static final String[] ALL_COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATE_TAKEN,
            MediaStore.MediaColumns.DURATION};

    /**
     * The folder whose files the provider serves.
     */
    public static File folder;

    /**
     * The collection (content URI) of the last row inserted.
     */
    public static Uri lastInsertedInto;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String path = uri.getPath();
        // Any path without /images/ or /audio/ is served as video.
        List<String> types = path.contains("/images/") ? IMAGES : path.contains("/audio/") ? AUDIO : VIDEO;
        List<File> files = new ArrayList<>();
        collect(folder, types, files);
        // Sorts by modification time, newest first; files with equal times keep whatever order
        // listFiles gave.
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        // A null projection returns every column in ALL_COLUMNS; a requested column this provider
        // doesn't know gets null in every row.
        String[] columns = projection != null ? projection : ALL_COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                // Ids are 1-based positions in the sorted list, unique within one query but
                // shifting when files are added or touched.
                row[c] = value(columns[c], file, i + 1);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private static void collect(File dir, List<String> types, List<File> files) {
        // A null folder, or one that can't be listed, adds no files instead of failing.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, types, files);
            } else if (types.contains(extension(child))) {
                files.add(child);
            }
        }
    }

    private static String extension(File file) {
        String name = file.getName();
        // Takes the text after the last dot, lowercased, so "Song.MP3" gives "mp3"; a name with no
        // dot gives the whole name.
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }

    private static Object value(String column, File file, long id) {
        String name = file.getName();
        switch (column) {
            case MediaStore.MediaColumns._ID:
                return id;
            case MediaStore.MediaColumns.DATA:
                return file.getAbsolutePath();
            case MediaStore.MediaColumns.DISPLAY_NAME:
                return name;
            case MediaStore.MediaColumns.TITLE:
                return name.substring(0, name.lastIndexOf('.'));
            case MediaStore.MediaColumns.SIZE:
                return file.length();
            case MediaStore.MediaColumns.DATE_ADDED:
            case MediaStore.MediaColumns.DATE_MODIFIED:
                // The date added and modified columns are in seconds, while the date taken column
                // below is in milliseconds.
                return file.lastModified() / 1000;
            case MediaStore.MediaColumns.DATE_TAKEN:
                return file.lastModified();
            case MediaStore.MediaColumns.MIME_TYPE:
                String extension = extension(file);
                // The MIME type is the media kind plus the extension as it stands, for example
                // "image/jpg" for a .jpg file.
                return (IMAGES.contains(extension) ? "image/" : AUDIO.contains(extension) ? "audio/" : "video/") + extension;
            case MediaStore.MediaColumns.BUCKET_ID:
                // Bucket ids come from the hash of the parent folder's path, so all files in one
                // folder share an album and each subfolder forms its own.
                return String.valueOf(file.getParentFile().getAbsolutePath().hashCode());
            case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME:
                return file.getParentFile().getName();
            case MediaStore.MediaColumns.DURATION:
                // Images get null; audio and video files run ffprobe once per row, and get 0 when
                // it can't read them.
                return IMAGES.contains(extension(file)) ? null : MediaFiles.durationMs(file);
            default:
                return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        lastInsertedInto = uri;
        // Returns no URI for the new row; the only trace of the insert is lastInsertedInto.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
