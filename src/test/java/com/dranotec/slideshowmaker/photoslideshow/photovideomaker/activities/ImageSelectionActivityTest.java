/*
 * Drives the photo-picking screen end to end under Robolectric. setUp writes three small coloured
 * JPEGs into two subfolders of a temporary folder and hands that folder to Host.install. It then
 * reaches ImageSelectionActivity the way home does, by clicking the create-video view and starting
 * the intent that click queued. Tests act only through real views: they click album rows and image
 * cells, and every helper idles the main looper afterwards so posted updates land before the next
 * assertion. The selection is read back from App's shared list, not from the views. openFromHome,
 * openAlbum, tapImage and idle are static so other tests can follow the same path.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.App;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.host.Host;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.host.Launcher;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.model.MediaItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picking photos: home's "create video" opens the albums served from real image files, taps
 * select, the panel shows the selection and Next goes on to arranging.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageSelectionActivityTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * The written photo files; the tests later compare their paths with the paths of App's
     * MediaItems, so these exact File objects are the reference.
     */
    private File beach1;
    private File beach2;
    private File party1;
    /**
     * The screen under test; nextFromPreviewReturnsTheSelection replaces it with a second instance
     * started in preview mode.
     */
    private ImageSelectionActivity activity;

    @Before
    public void setUp() throws Exception {
        // The two subfolders become the two albums, Beach and Party, that the first test expects
        // to see listed.
        File media = temp.newFolder("media");
        beach1 = Host.photo(media, "Beach/b1.jpg", Color.RED, 40, 30, 1000);
        beach2 = Host.photo(media, "Beach/b2.jpg", Color.GREEN, 40, 30, 2000);
        party1 = Host.photo(media, "Party/p1.jpg", Color.BLUE, 40, 30, 3000);
        // Opened only after all three files exist, so every test starts with both albums
        // available.
        activity = openFromHome(media);
    }

    /**
     * Serves the photos under the folder and opens photo picking as home's "create video" does.
     */
    static ImageSelectionActivity openFromHome(File media) throws Exception {
        // Installed before any activity is launched, so the screens opened below are given this
        // folder's photos.
        Host.install(media);
        Activity home = Launcher.launch();
        home.findViewById(R.id.lin_crate_video).performClick();
        // Under Robolectric the click only records the intent on the application's shadow, so the
        // intent is taken from there and started by hand.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ImageSelectionActivity activity = Launcher.start(intent);
        // Runs what the new screen posted to the main looper, so the album list is populated by
        // the time this returns.
        idle();
        return activity;
    }

    @After
    public void tearDown() {
        // Glide holds process-wide state, and tearing it down keeps image loads from one test out
        // of the next.
        Glide.tearDown();
    }

    @Test
    public void threePhotosFromTwoAlbumsGoOnToArranging() {
        // albumNames sorts the titles, so this holds whatever order the rows are laid out in.
        assertEquals(Arrays.asList("Beach", "Party"), albumNames());
        openAlbum("Beach");
        // Newest first, as MediaStore sorts them.
        assertEquals(Arrays.asList(beach1.getPath(), beach2.getPath()), shownImages());
        // Taps append in order: beach1 and beach2 here, then party1 from the second album, which
        // is the order checked at the end.
        tapImage(0);
        tapImage(1);
        openAlbum("Party");
        assertEquals(Arrays.asList(party1.getPath()), shownImages());
        tapImage(0);
        // The count keeps a running total across albums: 2 from Beach plus 1 from Party gives 3.
        assertEquals("3", text(R.id.tvImageCount));
        // The collapsed panel shows the picks as a row.
        assertEquals(3, list(R.id.rvSelectedImagesList).getChildCount());
        // getGlobalVisibleRect is true only if some of the third pick is on screen, so the
        // collapsed row must not clip it away.
        assertTrue(list(R.id.rvSelectedImagesList).getChildAt(2).getGlobalVisibleRect(new Rect()));

        click(R.id.toolbar_next);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("birth", next.getStringExtra("type"));
        // The selection stays in App after Next, in tap order across both albums.
        assertEquals(Arrays.asList(beach1.getPath(), beach2.getPath(), party1.getPath()), selectedPaths());
    }

    @Test
    public void albumRowsShowTheirNewestPhoto() {
        // Thumbnails appear only after their images load, so both checks go to Host.idleUntil
        // together with a 10_000 ms bound instead of being asserted once.
        Host.idleUntil(() -> albumThumbnailShows("Beach", Color.RED) && albumThumbnailShows("Party", Color.BLUE), 10_000);
    }

    /**
     * Whether the middle of the album row's thumbnail is, but for JPEG's loss, the colour.
     */
    private boolean albumThumbnailShows(String name, int color) {
        RecyclerView albums = list(R.id.rvAlbum);
        for (int i = 0; i < albums.getChildCount(); i++) {
            View row = albums.getChildAt(i);
            if (((TextView) row.findViewById(R.id.textView1)).getText().toString().equals(name)) {
                View thumbnail = row.findViewById(R.id.imageView1);
                // The view is drawn into a new ARGB_8888 bitmap of its laid-out size, so the check
                // reads what the ImageView really shows. A row not yet laid out would have zero
                // width or height, and createBitmap throws on that.
                Bitmap drawn = Bitmap.createBitmap(thumbnail.getWidth(), thumbnail.getHeight(), Bitmap.Config.ARGB_8888);
                thumbnail.draw(new Canvas(drawn));
                // The centre pixel is sampled because it stays clear of any edge padding or
                // scaling seams.
                int pixel = drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
                // The test is a sum of per-channel differences. A decoded red of (250, 4, 3)
                // against (255, 0, 0) gives 5 + 4 + 3 = 12, which is under 40. Green against red
                // gives 255 + 255 = 510.
                return Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color))
                        + Math.abs(Color.blue(pixel) - Color.blue(color)) < 40;
            }
        }
        // A missing row, as before binding, counts as not showing yet, so idleUntil keeps waiting
        // instead of failing at once.
        return false;
    }

    @Test
    public void nextFromPreviewReturnsTheSelection() throws Exception {
        // A fresh instance with extra_from_preview set to true; in this mode Next returns a result
        // to the caller instead of starting arranging.
        activity = Launcher.start(new Intent(activity, ImageSelectionActivity.class).putExtra("extra_from_preview", true));
        idle();
        openAlbum("Beach");
        tapImage(0);
        tapImage(1);
        // Tapping position 0 again adds beach1 a second time; duplicates are kept, in tap order.
        tapImage(0);

        click(R.id.toolbar_next);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList(beach1.getPath(), beach2.getPath(), beach1.getPath()), selectedPaths());
    }

    @Test
    public void nextWithTwoPhotosStaysAndSaysSo() {
        openAlbum("Beach");
        tapImage(0);
        // Two picks, one short of the three Next requires.
        tapImage(1);

        click(R.id.toolbar_next);

        // Null means nothing was started, so the screen stayed where it was.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Select at least 3 Images!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removeClearAndBackEmptyTheSelection() {
        openAlbum("Beach");
        tapImage(0);
        tapImage(1);
        tapImage(0);
        // The same photo picked twice counts twice.
        assertEquals("2", ((TextView) list(R.id.rvImageAlbum).getChildAt(0).findViewById(R.id.tvSelectedCount)).getText().toString());

        // Panel entry 1 is the second tap (beach2), so removing it leaves the two beach1 picks.
        list(R.id.rvSelectedImagesList).getChildAt(1).findViewById(R.id.ivRemove).performClick();
        idle();
        assertEquals("2", text(R.id.tvImageCount));
        assertEquals(Arrays.asList(beach1.getPath(), beach1.getPath()), selectedPaths());

        // Clear empties App's shared list, not just the panel.
        click(R.id.btnClear);
        assertEquals("0", text(R.id.tvImageCount));
        assertTrue(App.getInstance().getSelectedImages().isEmpty());

        // Back with the panel expanded (a 6-column grid) only collapses it; the next Back leaves
        // and drops the selection.
        tapImage(1);
        // Clicking the header expands the panel and swaps in the 6-span grid.
        click(R.id.settings_pane_header);
        assertEquals(6, ((GridLayoutManager) list(R.id.rvSelectedImagesList).getLayoutManager()).getSpanCount());
        click(R.id.toolbar_back);
        assertFalse(activity.isFinishing());
        // After the first Back the layout manager is no longer a grid, which means the panel has
        // collapsed again.
        assertFalse(list(R.id.rvSelectedImagesList).getLayoutManager() instanceof GridLayoutManager);
        click(R.id.toolbar_back);
        assertTrue(activity.isFinishing());
        assertTrue(App.getInstance().getSelectedImages().isEmpty());
    }

    /**
     * Runs everything currently due on the main looper. The helpers call it after each click so
     * adapter and text updates have happened before anything is read.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    private List<String> albumNames() {
        List<String> names = new ArrayList<>();
        RecyclerView albums = list(R.id.rvAlbum);
        for (int i = 0; i < albums.getChildCount(); i++) {
            names.add(((TextView) albums.getChildAt(i).findViewById(R.id.textView1)).getText().toString());
        }
        // A null comparator sorts by the strings' natural order.
        names.sort(null);
        return names;
    }

    private void openAlbum(String name) {
        openAlbum(activity, name);
    }

    static void openAlbum(Activity activity, String name) {
        RecyclerView albums = activity.findViewById(R.id.rvAlbum);
        for (int i = 0; i < albums.getChildCount(); i++) {
            View row = albums.getChildAt(i);
            // Every row with a matching title is clicked, with no early return, and the looper is
            // idled once afterwards.
            if (((TextView) row.findViewById(R.id.textView1)).getText().toString().equals(name)) {
                row.findViewById(R.id.clickableView).performClick();
            }
        }
        idle();
    }

    private List<String> shownImages() {
        List<String> paths = new ArrayList<>();
        // Reads App's items for the album the last openAlbum chose. The next line then checks that
        // the grid has one cell per item, so the returned paths match what is on screen.
        for (MediaItem item : App.getInstance().getImageByAlbum(App.getInstance().getSelectedFolderId())) {
            paths.add(item.getPath());
        }
        assertEquals(paths.size(), list(R.id.rvImageAlbum).getChildCount());
        return paths;
    }

    private void tapImage(int position) {
        tapImage(activity, position);
    }

    /**
     * getChildAt takes a child index among laid-out views, which equals the adapter position only
     * while the grid shows from its first item. A position past the visible children yields null
     * and a NullPointerException.
     */
    static void tapImage(Activity activity, int position) {
        ((RecyclerView) activity.findViewById(R.id.rvImageAlbum)).getChildAt(position).findViewById(R.id.clickableView).performClick();
        idle();
    }

    /**
     * Reads App's selection as plain paths; it is static because the selection lives in App, not
     * in any one activity.
     */
    private static List<String> selectedPaths() {
        List<String> paths = new ArrayList<>();
        for (MediaItem item : App.getInstance().getSelectedImages()) {
            paths.add(item.getPath());
        }
        return paths;
    }
}
