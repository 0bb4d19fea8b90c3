/*
 * Drives the song screen end to end under Robolectric, starting each test from a preview whose
 * media folder holds two songs made by ffmpeg. setUp must call Host.install before the preview is
 * built, so the media provider and player durations exist when the activities query them.
 * openSongs opens the song screen through the preview's music button and keeps the recorded
 * request in the request field. returnToPreview later hands the song screen's result back to that
 * same preview. Each test then checks the result code and App's music data, or reads the screen's
 * player and waveform.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.App;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.cache.StorageUtils;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.host.Host;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.host.Launcher;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.host.MediaFiles;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.model.MusicData;
import com.mohammedalaa.seekbar.DoubleValueSeekBarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * The music chooser as the preview's music tab opens it, with songs made by ffmpeg in the media
 * store stand-in's folder.
 */
@RunWith(RobolectricTestRunner.class)
public class SongEditActivityTest {

    /**
     * TemporaryFolder gives each test new folders and deletes them afterwards, so songs and the
     * preview's files never carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Kept for the whole test so the preview can be paused and stopped when the song screen opens,
     * then restarted and resumed when it returns.
     */
    private ActivityController<PreviewActivity> preview;
    /**
     * Set by openSongs and read by returnToPreview, so a test must open the song screen before it
     * returns to the preview.
     */
    private ShadowActivity.IntentForResult request;

    @Before
    public void setUp() throws Exception {
        File media = folder.newFolder("media");
        // alpha lasts 8 s and beta 3 s. The range and skip tests rely on alpha's 8 s length, and
        // beta only has to be a second, different title.
        tone(new File(media, "alpha.mp3"), 8);
        tone(new File(media, "beta.mp3"), 3);
        Host.install(media);
        // setup() runs the preview through create, start, post-create, resume and visible, using
        // the intent PreviewActivityTest builds from a second new folder.
        preview = Robolectric.buildActivity(PreviewActivity.class,
                PreviewActivityTest.previewIntent(folder.newFolder())).setup();
        // The bundled tune is loaded and its player made.
        idleUntil(() -> ReflectionHelpers.getField(preview.get(), "mediaPlayer") != null);
    }

    @After
    public void tearDown() {
        App.isBreak = true;
        // Glide.tearDown drops Glide's process-wide instance, so the next test's application
        // builds a new one.
        Glide.tearDown();
    }

    /**
     * A song that is silent for its first half and a loud 440 Hz tone for its second.
     */
    private static void tone(File file, int seconds) throws Exception {
        // seconds / 2f places the switch from silence at half the length, for example 8 gives 4.0.
        // lavfi's aevalsrc synthesises the audio, the .mp3 name picks the output format, and
        // inheritIO shows ffmpeg's errors in the test output.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i",
                "aevalsrc='if(gte(t," + seconds / 2f + "),sin(880*PI*t),0)':d=" + seconds,
                file.getPath()).inheritIO().start();
        // Fails set-up at once when ffmpeg exits with an error, rather than letting a missing song
        // fail a later assertion.
        assertEquals(0, ffmpeg.waitFor());
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of idling the main looper and sleeping 20 ms, about 20 s, so work done
        // on other threads can post its callbacks and have them run. The assert after the loop
        // fails the test if the condition never held.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Taps the preview's music tab; the preview goes to the background behind the song screen.
     */
    private SongEditActivity openSongs() throws Exception {
        preview.get().findViewById(R.id.iv_music).performClick();
        // Robolectric only records the started activity; this takes the recorded intent so the
        // test can start it itself.
        request = shadowOf(preview.get()).getNextStartedActivityForResult();
        // receiveResult later matches this request, so the music tab must have asked for a result
        // with this code.
        assertEquals(101, request.requestCode);
        // Stopping the preview before the song screen is created keeps the order the two
        // activities would see on a device.
        preview.pause().stop();
        return Launcher.start(request.intent);
    }

    /**
     * Hands the song screen's result back to the preview, which comes to the front again.
     */
    private void returnToPreview(SongEditActivity songs) {
        // The song screen must already have called finish, as both done and back do.
        assertTrue(songs.isFinishing());
        // Hands only the result code to the preview; the data intent is null, so the preview can
        // react only to the code and to App's state.
        shadowOf(preview.get()).receiveResult(request.intent, shadowOf(songs).getResultCode(), null);
        preview.restart().resume();
    }

    private static TextView row(RecyclerView list, int position) {
        // Measuring and laying the list out by hand makes it bind its rows now, so
        // findViewHolderForAdapterPosition finds a holder. A row lying below the 1000-pixel height
        // would have none.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Each row's item view is itself the TextView that shows the song title.
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void choose(SongEditActivity songs, String title) {
        RecyclerView list = songs.findViewById(R.id.rvMusicList);
        // Clicks every row whose text matches the title, and clicks none if the title is absent.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (row(list, i).getText().toString().equals(title)) {
                row(list, i).performClick();
            }
        }
    }

    @Test
    public void choosingASongAndARangeThenDoneMakesItTheSlideshowsMusic() throws Exception {
        SongEditActivity songs = openSongs();
        RecyclerView list = songs.findViewById(R.id.rvMusicList);
        Set<String> titles = new HashSet<>();
        // Titles go into a set because the provider orders rows by modification time, and the two
        // songs may share one.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(row(list, i).getText().toString());
        }
        assertEquals(Set.of("alpha", "beta"), titles);

        choose(songs, "alpha");
        assertEquals("alpha", ((TextView) songs.findViewById(R.id.tvmusic_name)).getText().toString());
        // Drag the start to about a quarter and the end to about three quarters of the 8 s song.
        DoubleValueSeekBarView range = songs.findViewById(R.id.seekBar);
        // Each drag starts at one thumb's end of the bar: the start thumb at x 0 moves to a
        // quarter, and the end thumb at the full width moves to three quarters. On the 8 s song
        // that is roughly 2 s to 6 s.
        Host.drag(range, 0, range.getWidth() * 0.25f);
        Host.drag(range, range.getWidth(), range.getWidth() * 0.75f);
        // Only checks that the labels left their initial values, since exact seconds depend on
        // where the drag lands.
        assertNotEquals("00:00", ((TextView) songs.findViewById(R.id.starttext)).getText().toString());
        assertNotEquals("00:08", ((TextView) songs.findViewById(R.id.endtext)).getText().toString());

        songs.findViewById(R.id.toolbar_done).performClick();
        // Finishing may happen only after posted work runs, so the looper is idled until the
        // screen finishes.
        idleUntil(songs::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(songs).getResultCode());
        MusicData music = App.getInstance().getMusicData();
        assertEquals("alpha", music.title);
        // The chosen music is a new file in StorageUtils.audioTempDir, not alpha.mp3 itself.
        assertEquals(StorageUtils.audioTempDir, new File(music.path).getParentFile());
        // A range of about 2 s to 6 s gives a file of about 4000 ms; the 2500 to 5500 window
        // allows for imprecise drags.
        assertTrue("length " + music.duration, music.duration > 2500 && music.duration < 5500);
        // The recorded duration must match ffprobe's reading of the written file within 150 ms.
        assertEquals(music.duration, MediaFiles.durationMs(new File(music.path)), 150);

        // Back in the preview, a tap plays the chosen track.
        returnToPreview(songs);
        preview.get().findViewById(R.id.video_clicker).performClick();
        MediaPlayer player = ReflectionHelpers.getField(preview.get(), "mediaPlayer");
        // MediaFiles.fileOf turns the player's data source back into a file, whether it was set as
        // a path or as a file: URI.
        assertEquals(new File(music.path), MediaFiles.fileOf(shadowOf(player).getDataSource()));
        assertTrue(player.isPlaying());
    }

    /**
     * The pixels the view draws in its left half and in its right half.
     */
    private static int[] drawnPixels(View view) {
        // An ARGB_8888 bitmap starts fully transparent, so any pixel with nonzero alpha was drawn
        // by the view.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] drawn = new int[2];
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
                    // 2 * x / width is 0 for columns in the left half and 1 for the right half.
                    // For example, with width 100, x 49 gives 0 and x 50 gives 1.
                    drawn[2 * x / bitmap.getWidth()]++;
                }
            }
        }
        return drawn;
    }

    @Test
    public void waveformShowsTheChosenSongsLevels() throws Exception {
        SongEditActivity songs = openSongs();
        View waveform = songs.findViewById(R.id.waveform);
        choose(songs, "alpha");
        // Waits for the right half to draw, since the levels appear only some time after the song
        // is chosen.
        idleUntil(() -> drawnPixels(waveform)[1] > 0);
        int[] drawn = drawnPixels(waveform);
        // Bars of the silent half are flat; those of the loud half nearly fill the height.
        assertTrue(drawn[0] + " / " + drawn[1], drawn[0] * 10 < drawn[1]);
        // The right half must draw more than a quarter of the whole view's area, which is over
        // half of its own.
        assertTrue(drawn[1] + " of " + waveform.getWidth() * waveform.getHeight(),
                drawn[1] > waveform.getWidth() * waveform.getHeight() / 4);
    }

    @Test
    public void backGivesCanceledAndKeepsTheMusic() throws Exception {
        // assertSame later checks that this very object is kept, not merely an equal one.
        MusicData before = App.getInstance().getMusicData();
        SongEditActivity songs = openSongs();
        // Choosing beta means a cancel that leaked the choice would change the music.
        choose(songs, "beta");

        songs.findViewById(R.id.toolbar_back).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(songs).getResultCode());
        returnToPreview(songs);
        assertSame(before, App.getInstance().getMusicData());
    }

    @Test
    public void playPausesAndResumesAndSkipsMoveWithinTheSong() throws Exception {
        SongEditActivity songs = openSongs();
        choose(songs, "alpha");
        // No view shows the position: the screen's player is read.
        MediaPlayer player = ReflectionHelpers.getField(songs, "player");
        // Choosing a song starts it, so the first tap on play pauses it.
        assertTrue(player.isPlaying());
        songs.findViewById(R.id.play).performClick();
        assertFalse(player.isPlaying());

        click(songs, R.id.ffwd);
        // The expected positions imply 5000 ms skips clamped to the song's ends. From 0 a skip
        // lands at 5000 and the next at the duration, not 10000. Two skips back from about 8000
        // reach 3000, then 0 instead of -2000.
        assertEquals(5000, player.getCurrentPosition());
        click(songs, R.id.ffwd);
        assertEquals(player.getDuration(), player.getCurrentPosition());
        click(songs, R.id.rew);
        click(songs, R.id.rew);
        assertEquals(0, player.getCurrentPosition());

        songs.findViewById(R.id.play).performClick();
        assertTrue(player.isPlaying());
    }

    /**
     * Idles the main looper after the tap, so anything the click posted has run before the test
     * reads the player.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
