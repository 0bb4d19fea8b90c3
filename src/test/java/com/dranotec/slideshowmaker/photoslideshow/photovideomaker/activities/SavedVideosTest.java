/*
 * Tests the saved-video screens against real MP4 files. makeVideos runs ffmpeg once per class to
 * encode a 2 s and a 3 s test-pattern clip, and each test copies them by name into
 * StorageUtils.videoOutputDir, the folder given to Host.install. VideoListActivity is read only
 * after its RecyclerView reaches the expected row count. ShowVideoActivity receives a path extra,
 * and VideoPlayActivity is built with createIntent. Dialogs are answered through ShadowDialog's
 * latest dialog, menu items are fired through the toolbar's menu, and started activities are read
 * from the application's shadow.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.cache.StorageUtils;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.foldergallery.view.MyVideoView;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.host.Host;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.host.Launcher;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.utils.PendingMediaPath;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Saved videos: the result screen, the list of videos in the output folder and playing one.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedVideosTest {

    /**
     * A class rule, so the folder and both clips last for every test in the class and are encoded
     * only once.
     */
    @ClassRule
    public static TemporaryFolder made = new TemporaryFolder();

    private static File twoSeconds;
    private static File threeSeconds;

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void makeVideos() throws Exception {
        twoSeconds = mp4(2);
        threeSeconds = mp4(3);
    }

    private static File mp4(int seconds) throws Exception {
        File out = new File(made.getRoot(), seconds + "s.mp4");
        // Uses lavfi's testsrc source at 160x120 and 10 frames per second in yuv420p. For seconds
        // = 2 the filter reads testsrc=duration=2:size=160x120:rate=10, which is 20 frames.
        // inheritIO sends ffmpeg's errors to the test output.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i",
                "testsrc=duration=" + seconds + ":size=160x120:rate=10", "-pix_fmt", "yuv420p",
                out.getAbsolutePath()).inheritIO().start();
        // A nonzero exit fails the whole class; ffmpeg must be on the PATH.
        assertEquals(0, ffmpeg.waitFor());
        return out;
    }

    @Before
    public void setUp() {
        Host.install(StorageUtils.videoOutputDir);
        // A static that an earlier save in this JVM may have left set.
        PendingMediaPath.path = null;
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private static File put(File video, String name) throws Exception {
        File file = new File(StorageUtils.videoOutputDir, name);
        // Files.copy without REPLACE_EXISTING throws if the name already exists, so names within
        // one test must differ.
        Files.copy(video.toPath(), file.toPath());
        return file;
    }

    private RecyclerView openList(int rows) throws Exception {
        VideoListActivity list = Launcher.start(new Intent(app, VideoListActivity.class));
        RecyclerView recyclerView = list.findViewById(R.id.rvVideoAlbum1);
        // The list loads durations and rows after start, so the count is waited for, bounded at
        // 10000 ms.
        Host.idleUntil(() -> recyclerView.getChildCount() == rows, 10000);
        return recyclerView;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * A finger put down and lifted at x.
     */
    private static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; y is fixed
        // at 1.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        // The up comes 50 ms after the down, well under the long-press timeout, so the pair counts
        // as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 1, 0));
    }

    private Intent nextSharedVideo() {
        Intent started = shadowOf(app).getNextStartedActivity();
        // The share may arrive wrapped in a chooser or sent straight to a package, so both forms
        // are accepted.
        Intent share = Intent.ACTION_CHOOSER.equals(started.getAction())
                ? started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The video must be shared as a content URI, not as a raw file path.
        assertEquals("content", share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getScheme());
        return share;
    }

    private ShowVideoActivity showResult(File video) throws Exception {
        return Launcher.start(new Intent(app, ShowVideoActivity.class).putExtra("path", video.getPath()));
    }

    private static void menu(ShowVideoActivity show, int itemId) {
        Toolbar toolbar = show.findViewById(R.id.list_item_video_toolbar);
        // performIdentifierAction runs the item's handler as a menu tap would, without opening the
        // overflow.
        toolbar.getMenu().performIdentifierAction(itemId, 0);
    }

    @Test
    public void listShowsVideosOfOutputFolderWithDurations() throws Exception {
        put(twoSeconds, "first.mp4");
        put(threeSeconds, "second.mp4");
        RecyclerView recyclerView = openList(2);
        Map<String, String> shown = new HashMap<>();
        for (int i = 0; i < 2; i++) {
            View row = recyclerView.getChildAt(i);
            // Rows are keyed by title because their order is not fixed.
            shown.put(text(row, R.id.titleText), text(row, R.id.durationText));
        }
        assertEquals("00:02", shown.get("first.mp4"));
        assertEquals("00:03", shown.get("second.mp4"));

        // Whichever row is first, the expected path is built from its own title.
        View row = recyclerView.getChildAt(0);
        row.performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(new File(StorageUtils.videoOutputDir, text(row, R.id.titleText)).getAbsolutePath(),
                play.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void videoJustSavedIsListedOnce() throws Exception {
        File saved = put(twoSeconds, "saved.mp4");
        put(threeSeconds, "older.mp4");
        // As ProgressActivity leaves it after a save into the output folder.
        PendingMediaPath.path = saved.getAbsolutePath();
        RecyclerView recyclerView = openList(2);
        // A real 500 ms sleep and then an idle give any late background update time to post and
        // run, so a duplicate entry would show in the count.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void videoRenamedRightAfterSavingIsListedUnderItsNewNameOnly() throws Exception {
        File saved = put(twoSeconds, "slideshow.mp4");
        PendingMediaPath.path = saved.getAbsolutePath();
        // Renamed while PendingMediaPath still points at the old name.
        rename(showResult(saved), "holiday");
        RecyclerView recyclerView = openList(1);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, recyclerView.getAdapter().getItemCount());
        assertEquals("holiday.mp4", text(recyclerView.getChildAt(0), R.id.titleText));
    }

    @Test
    public void backClearsSelectionBeforeLeaving() throws Exception {
        put(twoSeconds, "first.mp4");
        RecyclerView recyclerView = openList(1);
        VideoListActivity list = (VideoListActivity) recyclerView.getContext();
        // A long press enters selection mode with one row selected.
        recyclerView.getChildAt(0).performLongClick();
        assertEquals("1 Selected", text(list, R.id.toolabr_title));
        // The first Back only leaves selection mode and restores the title.
        list.onBackPressed();
        assertFalse(list.isFinishing());
        assertEquals(list.getString(R.string.video_list), text(list, R.id.toolabr_title));
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    @Test
    public void selectAllThenDeleteRemovesFiles() throws Exception {
        File first = put(twoSeconds, "first.mp4");
        File second = put(threeSeconds, "second.mp4");
        VideoListActivity list = (VideoListActivity) openList(2).getContext();
        // cbSelect selects every row before remove-all.
        list.findViewById(R.id.cbSelect).performClick();
        list.findViewById(R.id.video_list_remove_all).performClick();
        confirm();
        assertFalse(first.exists());
        assertFalse(second.exists());
        // With every file gone the empty view is shown.
        assertEquals(View.VISIBLE, list.findViewById(R.id.list_empty).getVisibility());
    }

    @Test
    public void rowRemoveOfAVideoAlreadyGoneKeepsTheRows() throws Exception {
        put(twoSeconds, "first.mp4");
        put(threeSeconds, "second.mp4");
        RecyclerView recyclerView = openList(2);
        View row = recyclerView.getChildAt(0);
        // The file is deleted behind the list's back, so the row now names a missing video.
        new File(StorageUtils.videoOutputDir, text(row, R.id.titleText)).delete();
        // thumbnailIcon acts as the row's remove button.
        row.findViewById(R.id.thumbnailIcon).performClick();
        confirm();
        // A full second of looper time lets any posted list update run before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The list keeps the row, and each row still shows its own video.
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            shown.add(text(recyclerView.getChildAt(i), R.id.titleText));
        }
        assertEquals(new HashSet<>(Arrays.asList("first.mp4", "second.mp4")), shown);
    }

    @Test
    public void rowRemoveDeletesThatVideoOnly() throws Exception {
        put(twoSeconds, "first.mp4");
        put(threeSeconds, "second.mp4");
        RecyclerView recyclerView = openList(2);
        View row = recyclerView.getChildAt(0);
        String removed = text(row, R.id.titleText);
        row.findViewById(R.id.thumbnailIcon).performClick();
        confirm();
        // Waits up to 5000 ms for the row to leave the list.
        Host.idleUntil(() -> recyclerView.getChildCount() == 1, 5000);
        assertFalse(new File(StorageUtils.videoOutputDir, removed).exists());
        // Exactly one file remains, so only the chosen video was deleted.
        assertEquals(1, StorageUtils.videoOutputDir.list().length);
    }

    @Test
    public void resultScreenShowsVideoAndOpensItThroughFileProvider() throws Exception {
        File video = put(twoSeconds, "slideshow.mp4");
        ShowVideoActivity show = showResult(video);
        assertEquals("slideshow.mp4", text(show, R.id.list_item_video_title));
        assertEquals("00:02", text(show, R.id.list_item_video_duration));
        // Playing goes through ACTION_VIEW with a content URI.
        show.findViewById(R.id.list_item_video_clicker).performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        Uri uri = view.getData();
        assertEquals("content", uri.getScheme());
        // Reading through the content resolver proves the URI resolves to the whole file: the byte
        // counts must match.
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertEquals(video.length(), in.readAllBytes().length);
        }
    }

    @Test
    public void resultScreenSharesToInstalledAppOnly() throws Exception {
        File video = put(twoSeconds, "slideshow.mp4");
        ShowVideoActivity show = showResult(video);
        View whatsapp = show.findViewById(R.id.whatsapp);
        // Without the target package installed, a tap only shows a toast and starts nothing.
        tap(whatsapp, 1);
        assertEquals("Installed application first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.whatsapp";
        // Registers that package with Robolectric's package manager so the next tap finds it.
        shadowOf(app.getPackageManager()).installPackage(installed);
        tap(whatsapp, 1);
        // The share is addressed to that package.
        assertEquals("com.whatsapp", nextSharedVideo().getPackage());
    }

    @Test
    public void renameRenamesTheFile() throws Exception {
        File video = put(twoSeconds, "slideshow.mp4");
        rename(showResult(video), "holiday");
        assertFalse(video.exists());
        // ".mp4" is appended to the typed name.
        assertTrue(new File(StorageUtils.videoOutputDir, "holiday.mp4").exists());
    }

    @Test
    public void renameKeepsOneExtensionAndLaterActionsUseTheNewFile() throws Exception {
        File video = put(twoSeconds, "slideshow.mp4");
        ShowVideoActivity show = showResult(video);
        // Typed with the extension, as the name is prefilled.
        rename(show, "holiday.mp4");
        File renamed = new File(StorageUtils.videoOutputDir, "holiday.mp4");
        assertTrue(renamed.exists());
        // The title shows one extension, not holiday.mp4.mp4.
        assertEquals("holiday.mp4", text(show, R.id.list_item_video_title));

        // The delete runs on the renamed file, so the screen tracks the new path.
        menu(show, R.id.action_delete);
        confirm();
        assertFalse(renamed.exists());
    }

    @Test
    public void renameToANameTakenKeepsBothVideos() throws Exception {
        File other = put(threeSeconds, "holiday.mp4");
        File video = put(twoSeconds, "slideshow.mp4");
        // Renaming onto a name already taken must not replace that file.
        rename(showResult(video), "holiday");
        assertTrue(video.exists());
        // The other file keeps the 3 s clip's length, so it was not overwritten.
        assertEquals(threeSeconds.length(), other.length());
    }

    @Test
    public void longPressAsksToDeleteWithoutPlaying() throws Exception {
        File video = put(twoSeconds, "slideshow.mp4");
        View clicker = showResult(video).findViewById(R.id.list_item_video_clicker);
        long now = SystemClock.uptimeMillis();
        clicker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Advances the looper past the long-press timeout by 200 ms while the finger stays down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        clicker.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The long press must not also play the video.
        assertNull(shadowOf(app).getNextStartedActivity());

        // The long press opened the delete dialog, which is confirmed here.
        confirm();
        assertFalse(video.exists());
    }

    /**
     * Renames the shown video through the result screen's menu.
     */
    private static void rename(ShowVideoActivity show, String name) {
        menu(show, R.id.action_rename);
        // The rename dialog is the latest dialog shown by the menu action.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.new_file_name)).setText(name);
        dialog.findViewById(R.id.ok_button).performClick();
    }

    @Test
    public void resultScreenDeleteRemovesFileAndGoesHome() throws Exception {
        File video = put(twoSeconds, "slideshow.mp4");
        ShowVideoActivity show = showResult(video);
        menu(show, R.id.action_delete);
        confirm();
        assertFalse(video.exists());
        // After the delete, home is started and the result screen finishes.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(show.isFinishing());
    }

    @Test
    public void playPauseTellsListenerAndSeekBarMovesPosition() throws Exception {
        File video = put(twoSeconds, "slideshow.mp4");
        VideoPlayActivity play = Launcher.start(VideoPlayActivity.createIntent(app, video.getPath()));
        MyVideoView videoView = play.findViewById(R.id.videoView);
        View button = play.findViewById(R.id.ivPlayPause);
        SeekBar seekBar = play.findViewById(R.id.sbVideo);
        // The maximum is the duration in milliseconds: 2 s gives 2000.
        assertEquals(2000, seekBar.getMax());
        assertEquals("00:02", text(play, R.id.tvDuration));

        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(videoView.isPlaying());
        // The play button hides while the video plays and comes back on pause.
        assertEquals(View.INVISIBLE, button.getVisibility());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(videoView.isPlaying());
        assertEquals(View.VISIBLE, button.getVisibility());

        // A tap at half the bar's width maps to 1000 of 2000, and the position must land within
        // 100 ms of that.
        tap(seekBar, seekBar.getWidth() / 2f);
        assertEquals(1000, videoView.getCurrentPosition(), 100);
    }

    @Test
    public void playerMoreSharesTheVideo() throws Exception {
        File video = put(twoSeconds, "slideshow.mp4");
        VideoPlayActivity play = Launcher.start(VideoPlayActivity.createIntent(app, video.getPath()));
        play.findViewById(R.id.tvMore).performClick();
        // nextSharedVideo itself asserts a send intent with a content stream.
        nextSharedVideo();
    }
}
