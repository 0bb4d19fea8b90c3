/*
 * Each test starts from three picked photos in ImageEditActivity, opened by driving
 * ImageSelectionActivity the way a user would. The tests then act on the list and call next(),
 * which taps Next, waits for the PreviewActivity intent and decodes the JPEGs it names, so the
 * assertions check both the files written and their order. A colour test with a tolerance compares
 * pixels, because JPEG compression shifts colours slightly.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.activities;

import static com.dranotec.slideshowmaker.photoslideshow.photovideomaker.activities.ImageSelectionActivityTest.idle;
import static com.dranotec.slideshowmaker.photoslideshow.photovideomaker.host.Host.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.App;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.cache.StorageUtils;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.host.Host;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.host.Launcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Arranging the picked photos: drag, remove, and Next writing the video-sized JPEGs in order
 * before the preview opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageEditActivityTest {

    /**
     * Gives each test its own fresh media folder, which is deleted afterwards.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private ActivityController<ImageEditActivity> controller;
    private ImageEditActivity activity;
    private File green;

    /**
     * Picks three photos, red (wide), green (tall) and blue (square), and goes on with Next.
     */
    @Before
    public void pickThree() throws Exception {
        File media = temp.newFolder("media");
        photo(media, "Trip/red.jpg", Color.RED, 80, 40, 1000);
        green = photo(media, "Trip/green.jpg", Color.GREEN, 30, 60, 2000);
        photo(media, "Trip/blue.jpg", Color.BLUE, 40, 40, 3000);
        ImageSelectionActivity selection = ImageSelectionActivityTest.openFromHome(media);
        // Taps grid positions 0, 1 and 2; the tests below rely on this giving the order red,
        // green, blue.
        for (int i = 0; i < 3; i++) {
            ImageSelectionActivityTest.tapImage(selection, i);
        }
        selection.findViewById(R.id.toolbar_next).performClick();
        // Consumes the started intent so that later checks see only what this activity starts.
        Intent intent = shadowOf(selection).getNextStartedActivity();
        // Started as Launcher.start does, keeping the controller to leave and come back.
        controller = Robolectric.buildActivity(ImageEditActivity.class, intent).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        // Resets Glide's shared instance so that no state carries over into the next test.
        Glide.tearDown();
    }

    @Test
    public void nextWritesVideoSizedPhotosInDraggedOrderAndOpensPreview() {
        // Red, green, blue, then the "add more" tile.
        assertEquals(4, list().getAdapter().getItemCount());
        // Moves blue from the end to the front, giving blue, red, green.
        drag(2, 0);

        List<Bitmap> frames = next();

        assertColors(frames, Color.BLUE, Color.RED, Color.GREEN);
        for (Bitmap frame : frames) {
            assertEquals(App.VIDEO_WIDTH, frame.getWidth());
            assertEquals(App.VIDEO_HEIGHT, frame.getHeight());
        }
        // The wide red photo fills the width, keeping its aspect (720 x 360, centred), over a
        // darkened copy of itself.
        Bitmap red = frames.get(1);
        // y 480 and y 800 lie inside the centred red band; y 440 and y 10 lie above it, where only
        // the darkened copy shows, at 115 of 255 red.
        assertColor(Color.RED, red.getPixel(10, 480));
        assertColor(Color.RED, red.getPixel(710, 800));
        assertColor(Color.rgb(115, 0, 0), red.getPixel(360, 440));
        assertColor(Color.rgb(115, 0, 0), red.getPixel(10, 10));
    }

    @Test
    public void removedPhotoIsLeftOut() {
        // Position 1 is green; removing it leaves red, blue and the add-more tile.
        list().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgView_remove).performClick();
        idle();
        assertEquals(3, list().getAdapter().getItemCount());

        assertColors(next(), Color.RED, Color.BLUE);
    }

    @Test
    public void backFromPreviewThenDragWritesTheNewOrder() {
        next();
        // Leaves the activity and comes back to it, as returning from the preview would.
        controller.pause().stop().restart().start().resume();
        idle();
        // Starting from red, green, blue, this moves green first.
        drag(1, 0);

        assertColors(next(), Color.GREEN, Color.RED, Color.BLUE);
    }

    @Test
    public void unreadablePhotoStopsWithAMessage() {
        // With green's file gone, processing fails partway through the photos.
        green.delete();

        activity.findViewById(R.id.tvNext).performClick();

        Host.idleUntil(() -> "Cannot process selected files".equals(ShadowToast.getTextOfLatestToast()), 30_000);
        // The progress dialog must be closed, and the preview must never be started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void addMoreReopensSelectionWithThePicks() throws Exception {
        // Position 3 is the add-more tile that follows the three photos.
        list().findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.rv_addmore).performClick();

        ImageSelectionActivity selection = Launcher.start(shadowOf(activity).getNextStartedActivity());
        idle();
        // getChildCount counts only laid-out rows, so all three picks must be on screen.
        assertEquals(3, ((RecyclerView) selection.findViewById(R.id.rvSelectedImagesList)).getChildCount());
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.rvVideoAlbum);
    }

    /**
     * Long-presses the item at from and drags it left, one cell at a time, to position to of the
     * same row.
     */
    private void drag(int from, int to) {
        RecyclerView list = list();
        View item = list.findViewHolderForAdapterPosition(from).itemView;
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Waits past the long-press timeout so that the press turns into a drag.
        pass(ViewConfiguration.getLongPressTimeout() + 100);
        float moveX = x;
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        for (int step = 1; step <= from - to; step++) {
            // Each step moves one cell width plus a tenth to the left, so the finger clearly
            // crosses into the next cell.
            moveX = x - (step + 0.1f) * item.getWidth();
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, moveX, y, 0));
            // Lets the list react to each move before the next one.
            pass(100);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, moveX, y, 0));
        // Gives the drop time to finish before the test reads the list.
        pass(500);
    }

    private static void pass(long ms) {
        // Advances the main looper's clock by ms and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Taps Next, waits for PreviewActivity to be started and returns the photos it is handed,
     * which must be the JPEGs in the cache's .temp1 folder.
     */
    private List<Bitmap> next() {
        activity.findViewById(R.id.tvNext).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Runs the looper until the activity starts something, with a limit of 30_000.
        Host.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 30_000);
        assertFalse(progress.isShowing());
        // Consuming the intent lets a second next() call wait for its own new start.
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        List<Bitmap> frames = new ArrayList<>();
        // imageData holds the photo paths in slideshow order; each must be a .jpg directly inside
        // cacheDir/.temp1.
        for (String path : preview.getStringArrayListExtra("imageData")) {
            assertEquals(new File(StorageUtils.cacheDir, ".temp1"), new File(path).getParentFile());
            assertTrue(path.endsWith(".jpg"));
            frames.add(BitmapFactory.decodeFile(path));
        }
        return frames;
    }

    private static void assertColors(List<Bitmap> frames, int... colors) {
        assertEquals(colors.length, frames.size());
        for (int i = 0; i < colors.length; i++) {
            // Compares only the centre pixel, which the fitted photo always covers.
            assertColor(colors[i], frames.get(i).getPixel(App.VIDEO_WIDTH / 2, App.VIDEO_HEIGHT / 2));
        }
    }

    private static void assertColor(int expected, int actual) {
        // Sum of the red, green and blue differences, ignoring alpha. For example, rgb(115, 0, 0)
        // against rgb(120, 3, 0) gives 8, well under the limit of 40.
        int distance = Math.abs(Color.red(expected) - Color.red(actual))
                + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        // Masking with 0xFFFFFF drops alpha, so the message shows plain RGB hex values.
        assertTrue(String.format("expected #%06X, was #%06X", expected & 0xFFFFFF, actual & 0xFFFFFF), distance < 40);
    }
}
