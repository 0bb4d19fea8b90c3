/*
 * Checks Jalousie_RL on two solid bitmaps of video size: prepare is called once with the pair,
 * then step 0 must show the red photo at some samples and blue at none, and step stepCount must
 * show blue at every sample.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.transition.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.App;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.transition.effect.SlideTransitions.Transition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The transitions ImageCreatorService draws from one photo to the next, step 0 to stepCount.
 */
@RunWith(RobolectricTestRunner.class)
public class SlideTransitionsTest {

    /** The pixels count looks at: one in each 20 x 20 square. */
    private static final int SAMPLES = App.VIDEO_WIDTH / 20 * (App.VIDEO_HEIGHT / 20);

    @Test
    public void jalousieRightToLeftStartsOnTheOldPhotoAndEndsOnTheNew() {
        Bitmap old = photo(Color.RED);
        Bitmap next = photo(Color.BLUE);
        Transition.Jalousie_RL.prepare(old, next);

        Bitmap first = Transition.Jalousie_RL.render(old, next, 0);
        assertEquals(0, count(first, Color.BLUE));
        assertTrue(count(first, Color.RED) > 0);
        Bitmap last = Transition.Jalousie_RL.render(old, next, SlideTransitions.stepCount);
        assertEquals(SAMPLES, count(last, Color.BLUE));
    }

    private static Bitmap photo(int color) {
        Bitmap photo = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        return photo;
    }

    /**
     * How many of the sampled pixels are, but for blending at the strips' edges, the colour.
     */
    private static int count(Bitmap frame, int color) {
        int count = 0;
        // Samples start 5 px into each 20 px square; 720 px would give x = 5, 25, ..., 705, which
        // is 36 samples, the same as 720 / 20 in SAMPLES.
        for (int y = 5; y < frame.getHeight(); y += 20) {
            for (int x = 5; x < frame.getWidth(); x += 20) {
                int pixel = frame.getPixel(x, y);
                // The colour counts when the summed red, green and blue differences stay under 40,
                // so a pixel at (30, 0, 255) counts as blue; alpha is not compared.
                if (Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color))
                        + Math.abs(Color.blue(pixel) - Color.blue(color)) < 40) {
                    count++;
                }
            }
        }
        return count;
    }
}
