/*
 * Plain holder for the chosen track, read and written through public fields.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.model;

/**
 * The music track of the slideshow: its file, its length in milliseconds and its title.
 */
public class MusicData {
    public String path;
    public long duration;
    public String title;
}
