/*
 * Exercises PreviewActivity as it is opened from photo arranging. previewIntent writes three
 * full-size JPEGs, adds each to App's selection and builds the intent through
 * PreviewActivity.startPreview on a blank host activity; Launcher then starts it. Frames come from
 * ImageCreatorService, and tests wait on its static imagesReady flag before reading
 * App.videoImages and the theme folder from StorageUtils. Theme, frame and duration choices are
 * made by clicking RecyclerView items after a manual layout. tearDown sets the static App.isBreak
 * and tears down Glide, since both outlive a single test in one JVM.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.CheckedTextView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.App;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.cache.StorageUtils;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.host.Host;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.host.Launcher;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.host.MediaFiles;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.model.MediaItem;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.model.MusicData;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.services.ImageCreatorService;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.theme.ThemeType;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.transition.effect.SlideTransitions;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The preview as ImageEditActivity opens it: three prepared photos, frames made by the
 * ImageCreatorService it starts, themes, frames and seconds per photo.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    /**
     * One photo per colour. The length, 3, sets the expected frame count as COLORS.length *
     * SlideTransitions.stagger.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private App app;

    @Before
    public void setUp() throws Exception {
        Host.install(folder.newFolder("media"));
        // Read after Host.install so the tests use the same App instance that the screens see.
        app = App.getInstance();
    }

    @After
    public void tearDown() {
        App.isBreak = true;
        Glide.tearDown();
    }

    /**
     * The intent ImageEditActivity opens the preview with, for three prepared photos of one colour
     * each with a white square in the middle, selected in App.
     */
    static Intent previewIntent(File dir) throws Exception {
        App app = App.getInstance();
        ArrayList<String> paths = new ArrayList<>();
        for (int color : COLORS) {
            // Each photo is App.VIDEO_WIDTH by App.VIDEO_HEIGHT, filled with one colour.
            Bitmap photo = Bitmap.createBitmap(App.VIDEO_WIDTH, App.VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
            photo.eraseColor(color);
            Paint white = new Paint();
            white.setColor(Color.WHITE);
            // The white rectangle from (200, 400) to (520, 880) lies inside the grid of points
            // sampled later, so transitions that move it change the sampled pixels.
            new Canvas(photo).drawRect(200, 400, 520, 880, white);
            // Files are named by the list's current size: photo0, photo1, photo2.
            File file = new File(dir, "photo" + paths.size() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                // Quality 100 keeps the decoded colours close to the pure ones that shows compares
                // against.
                photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            MediaItem item = new MediaItem();
            item.setPath(file.getAbsolutePath());
            // Each photo goes into App's selection and into the path list, in the same order.
            app.addSelectedImage(item);
            paths.add(file.getAbsolutePath());
        }
        // startPreview needs an activity to start from. A plain set-up Activity only records the
        // intent, which is returned instead of being launched.
        Activity editScreen = Robolectric.buildActivity(Activity.class).setup().get();
        PreviewActivity.startPreview(editScreen, paths, "birth");
        return shadowOf(editScreen).getNextStartedActivity();
    }

    private static PreviewActivity startPreview(File dir) throws Exception {
        return Launcher.start(previewIntent(dir));
    }

    private static void waitForFrames() {
        // imagesReady is static and set from the service; the wait is bounded at 120_000 ms.
        Host.idleUntil(() -> ImageCreatorService.imagesReady, 120_000);
    }

    private static void layOut(RecyclerView list) {
        // A MeasureSpec of 0 is UNSPECIFIED with size 0. Laying out to 1000 by 1000 then creates
        // view holders, since findViewHolderForAdapterPosition returns null for positions that
        // were never laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
    }

    private static void click(RecyclerView list, int position, int viewId) {
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    @Test
    public void framesComeForEveryPhotoWithChangingPixels() throws Exception {
        startPreview(folder.getRoot());
        waitForFrames();

        // One group of stagger frames per photo, so three photos give 3 * stagger frames.
        int total = COLORS.length * SlideTransitions.stagger;
        assertEquals(total, app.videoImages.size());
        File themeFolder = StorageUtils.themeFolder(app.getCurrentTheme());
        // Every frame must exist as its own file in the current theme's folder.
        assertEquals(total, themeFolder.listFiles().length);
        // The first photo is held, the last one ends; the transitions between them change.
        assertTrue(shows(0, Color.RED));
        assertTrue(shows(total - 1, Color.BLUE));
        Set<String> distinct = new HashSet<>();
        for (String path : app.videoImages) {
            Bitmap frame = BitmapFactory.decodeFile(path);
            // 9 * 16 = 144 points: x runs 40, 120, … 680 from i / 16 and y runs 40, 120, … 1240
            // from i % 16. For example, i = 17 samples (120, 120).
            int[] samples = new int[9 * 16];
            for (int i = 0; i < samples.length; i++) {
                samples[i] = frame.getPixel(40 + i / 16 * 80, 40 + i % 16 * 80);
            }
            // The sample array rendered as a string is a frame's signature, so identical frames
            // collapse into one set entry.
            distinct.add(Arrays.toString(samples));
        }
        // At least 10 distinct signatures must appear among the total frames, or the transitions
        // are not changing the picture.
        assertTrue("distinct frames: " + distinct.size(), distinct.size() >= 10);
        // The bundled tune is the slideshow's music, with its length.
        MusicData music = app.getMusicData();
        // The stored duration must equal the length MediaFiles reads from the music file itself.
        assertEquals(MediaFiles.durationMs(new File(music.path)), music.duration);
    }

    @Test
    public void seekingMovesPlaybackWithinTheFramesMade() throws Exception {
        PreviewActivity activity = startPreview(folder.getRoot());
        waitForFrames();
        ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
        // Advances the main looper's clock by 200 ms so posted playback updates run before the bar
        // is read.
        mainLooper.idleFor(Duration.ofMillis(200));
        SeekBar bar = activity.findViewById(R.id.sbPlayTime);
        // The secondary progress marks how far frames have been made; once all exist it equals the
        // frame count.
        assertEquals(COLORS.length * SlideTransitions.stagger, bar.getSecondaryProgress());

        // Drag the thumb to three quarters; playback goes on from there.
        Host.drag(bar, 1, bar.getWidth() * 0.75f);
        mainLooper.idleFor(Duration.ofMillis(100));
        // After 100 ms more, progress must still be past half of the maximum, so playback went on
        // from the dragged point instead of jumping back.
        assertTrue("progress " + bar.getProgress(), bar.getProgress() > bar.getMax() / 2);
    }

    @Test
    public void choosingAThemeMakesFramesAgainInItsFolderAndDeletesTheOld() throws Exception {
        PreviewActivity activity = startPreview(folder.getRoot());
        waitForFrames();
        // The first frames sit in the Shuffle folder, so Shuffle is the theme a fresh preview
        // starts with.
        File oldFolder = StorageUtils.themeFolder(ThemeType.Shuffle.name());
        assertTrue(oldFolder.isDirectory());

        // Theme item 1 is the one asserted below to be Fade.
        click(activity.findViewById(R.id.rvThemes), 1, R.id.rv_main);
        waitForFrames();

        assertEquals(ThemeType.Fade.name(), app.getCurrentTheme());
        // Changing theme deletes the old theme's folder, not just its frame list.
        assertFalse(oldFolder.exists());
        int total = COLORS.length * SlideTransitions.stagger;
        assertEquals(total, app.videoImages.size());
        File newFolder = StorageUtils.themeFolder(ThemeType.Fade.name());
        assertEquals(total, newFolder.listFiles().length);
        for (String path : app.videoImages) {
            // Every listed frame must come from the new folder, so no stale path survives the
            // switch.
            assertEquals(newFolder, new File(path).getParentFile());
        }
    }

    @Test
    public void chosenSecondsAreKeptAndShown() throws Exception {
        PreviewActivity activity = startPreview(folder.getRoot());
        // Shows the list of seconds per photo.
        activity.findViewById(R.id.ibAddDuration).performClick();
        RecyclerView durations = activity.findViewById(R.id.rvDuration);
        click(durations, 4, R.id.checkedTextView);

        assertTrue(checked(durations, 4));
        // Only the chosen entry is checked; position 1 is sampled as one other entry.
        assertFalse(checked(durations, 1));
        // The first screen is finished so the second start reads only the kept setting.
        activity.finish();
        // 3.0 s per photo: three photos last 9 s.
        PreviewActivity again = startPreview(folder.newFolder());
        assertEquals("00:09", ((TextView) again.findViewById(R.id.tvEndTime)).getText().toString());
        assertTrue(checked(again.findViewById(R.id.rvDuration), 4));
    }

    @Test
    public void musicPlayerIsReleasedWhenReplacedAndWhenTheScreenCloses() throws Exception {
        ActivityController<PreviewActivity> controller =
                Robolectric.buildActivity(PreviewActivity.class, previewIntent(folder.getRoot())).setup();
        PreviewActivity activity = controller.get();
        // Waits up to 10_000 ms until the private mediaPlayer field is set.
        Host.idleUntil(() -> player(activity) != null, 10_000);
        MediaPlayer first = player(activity);

        activity.findViewById(R.id.ibAddDuration).performClick();
        click(activity.findViewById(R.id.rvDuration), 4, R.id.checkedTextView);
        // ShadowMediaPlayer reports END after release(), so picking new seconds released the first
        // player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        // The field now holds the player that replaced the first one.
        MediaPlayer second = player(activity);
        // Runs the lifecycle down to destroy, after which the second player must be released too.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }

    private static MediaPlayer player(PreviewActivity activity) {
        // Reads the private field by name, so renaming mediaPlayer breaks this test only when it
        // runs.
        return ReflectionHelpers.getField(activity, "mediaPlayer");
    }

    private static boolean checked(RecyclerView list, int position) {
        layOut(list);
        // The row's item view is itself the CheckedTextView.
        return ((CheckedTextView) list.findViewHolderForAdapterPosition(position).itemView).isChecked();
    }

    @Test
    public void choosingAFrameWritesTheFrameFile() throws Exception {
        PreviewActivity activity = startPreview(folder.getRoot());
        activity.findViewById(R.id.ibFrame).performClick();
        // Frame item 1 corresponds to R.drawable.frame1.
        click(activity.findViewById(R.id.rvFrame), 1, R.id.clickableView);

        assertEquals(R.drawable.frame1, app.getFrame());
        // The chosen frame is written to StorageUtils.frameFile at the video's size.
        Bitmap frame = BitmapFactory.decodeFile(StorageUtils.frameFile.getPath());
        assertEquals(App.VIDEO_WIDTH, frame.getWidth());
        assertEquals(App.VIDEO_HEIGHT, frame.getHeight());
        // The centre is fully transparent so the photo shows through, while the corner pixel at
        // (2, 2) is opaque frame.
        assertEquals(0, Color.alpha(frame.getPixel(App.VIDEO_WIDTH / 2, App.VIDEO_HEIGHT / 2)));
        assertEquals(255, Color.alpha(frame.getPixel(2, 2)));
    }

    @Test
    public void goBackInTheExitDialogClearsTheFramesAndStopsMakingThem() throws Exception {
        PreviewActivity activity = startPreview(folder.getRoot());
        waitForFrames();
        // Going back from a finished preview empties App.videoImages.
        goBack(activity);
        assertTrue(activity.isFinishing());
        assertEquals(0, app.videoImages.size());

        // Go Back before the service has made a frame: it makes none.
        goBack(startPreview(folder.newFolder()));
        // Runs the service the second preview queued, which starts only after Back was confirmed.
        Host.runStartedServices();
        // A real 2 s sleep, since frame making does not run on the idled looper.
        Thread.sleep(2000);
        assertEquals(0, app.videoImages.size());
        assertFalse(ImageCreatorService.imagesReady);
    }

    private static void goBack(PreviewActivity activity) {
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Whether a frame's pixel is, but for JPEG's loss, the colour.
     */
    private boolean shows(int frame, int color) {
        // The pixel at (10, 10) lies near the corner, away from the white square that starts at x
        // = 200, so it shows the photo's own colour.
        int pixel = BitmapFactory.decodeFile(app.videoImages.get(frame)).getPixel(10, 10);
        return Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color))
                + Math.abs(Color.blue(pixel) - Color.blue(color)) < 40;
    }
}
