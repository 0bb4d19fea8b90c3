/*
 * Static bitmap helpers. mergeBitmaps draws its background at 0,0 unscaled, so it takes
 * createPaddedBitmap's output made at the same width and height, then fits the photo over it.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Turns a photo into a video frame: the photo scaled to cover the frame as a darkened background,
 * and the whole photo drawn over it, centred and keeping its aspect.
 */
public class BitmapUtils {

    /**
     * One paint shared by every call, with bitmap filtering so that scaled photos are smoothed.
     */
    private static final Paint PAINT = new Paint(Paint.FILTER_BITMAP_FLAG);

    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * A width x height background cut from the photo scaled to cover it.
     */
    public static Bitmap createPaddedBitmap(Bitmap bitmap, int width, int height) {
        Bitmap background = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(background);
        canvas.drawBitmap(bitmap, fit(bitmap, width, height, true), PAINT);
        // A black layer at alpha 140 darkens every channel to 115/255 of its value; for example, a
        // red of 255 becomes 115.
        canvas.drawColor(Color.argb(140, 0, 0, 0));
        return background;
    }

    /**
     * A new width x height bitmap: the background with the photo fitted inside it, centred.
     */
    public static Bitmap mergeBitmaps(Bitmap bitmap, Bitmap background, int width, int height) {
        Bitmap merged = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        canvas.drawBitmap(background, 0, 0, PAINT);
        // Fit rather than cover, so the whole photo shows and the darkened background fills the
        // margins.
        canvas.drawBitmap(bitmap, fit(bitmap, width, height, false), PAINT);
        return merged;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Scales and centres the bitmap in width x height: to cover it, or to fit inside it.
     */
    private static Matrix fit(Bitmap bitmap, int width, int height, boolean cover) {
        float scaleX = (float) width / bitmap.getWidth();
        float scaleY = (float) height / bitmap.getHeight();
        // For example, an 80 x 40 photo into 720 x 1280 gives scaleX 9 and scaleY 32: cover takes
        // 32 (2560 x 1280), and fit takes 9 (720 x 360).
        float scale = cover ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Centres the scaled photo. For the fit above, the y offset is (1280 − 360) / 2 = 460; for
        // the cover, the x offset is (720 − 2560) / 2 = −920, cropping both sides equally.
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2, (height - bitmap.getHeight() * scale) / 2);
        return matrix;
    }
}
