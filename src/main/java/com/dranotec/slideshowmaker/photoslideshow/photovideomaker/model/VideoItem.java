/*
 * Plain holder for one saved video; its path, name and duration have setters as well as public
 * fields.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.model;

/**
 * One saved video in the list: its file, name, duration in milliseconds and whether it is
 * selected.
 */
public class VideoItem {
    public String path;
    public String name;
    public long duration;
    public long lastModified;
    private boolean selected;

    /**
     * Selectable only while the path is not null.
     */
    public boolean isSelectable() {
        return path != null;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
