/*
 * Plain holder for one gallery image: the bucket id and name it came from, its selection count,
 * and a path behind a getter and setter.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.model;

/**
 * One image from the device's media: its file, the album (bucket) it belongs to, and how many
 * times it is in the current selection.
 */
public class MediaItem {
    public String folderId;
    public String folderName;
    public int imageCount;
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
