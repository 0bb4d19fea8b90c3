/*
 * Runs a whole save under Robolectric. setUp puts three solid-colour photos of video size into
 * App's selection, and each test adds music and a frame as it needs. startSave starts the frame
 * maker, CreateVideoService and ProgressActivity. save() then steps the main looper in 300 ms
 * slices, recording the ring's percent each time, until an activity is started, and returns that
 * activity's path extra. The checks read the video with ffprobe and MediaFiles. App keeps static
 * state, so setUp clears isBreak, and the cancel test waits for the frame maker to finish.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;

import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.App;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.activities.ImageEditActivity;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.activities.ProgressActivity;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.activities.ShowVideoActivity;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.cache.StorageUtils;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.host.Host;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.host.Launcher;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.host.MediaFiles;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.host.MediaStoreStandIn;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.model.MediaItem;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.model.MusicData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Save in the preview: CreateVideoService encodes the frames with FFmpeg while ProgressActivity
 * shows the progress, then ShowVideoActivity opens with the video; cancel drops the video.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateVideoServiceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private App app;
    private final ArrayList<String> photos = new ArrayList<>();
    /** The percents the progress ring showed, one per look. */
    private final List<Integer> ring = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        File media = tmp.newFolder("media");
        Host.install(media);
        app = App.getInstance();
        // isBreak is static on App, so it is reset here rather than carried over from the previous
        // test.
        App.isBreak = false;
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int color : colors) {
            // The padded photos ImageEditActivity writes have the video's size.
            File photo = Host.photo(media, "photo" + color + ".jpg", color, App.VIDEO_WIDTH, App.VIDEO_HEIGHT, 0);
            MediaItem item = new MediaItem();
            item.setPath(photo.getPath());
            app.addSelectedImage(item);
            photos.add(photo.getPath());
        }
    }

    @Test
    public void savesPhotosWithMusicAndFrameAndOpensTheVideo() throws Exception {
        useDefaultMusic();
        app.setFrame(R.drawable.frame1);
        File video = new File(save());

        assertEquals(StorageUtils.videoOutputDir, video.getParentFile());
        // The finished video must have been inserted into the external video collection.
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStoreStandIn.lastInsertedInto);
        assertEquals("video\naudio", streams(video));
        // Expects three photos times getSecond() seconds each, in milliseconds, within 300 ms; if
        // getSecond() were 2, that would be 6000 ms.
        assertEquals(3 * app.getSecond() * 1000, MediaFiles.durationMs(video), 300);
        // Across all looks the ring never goes back.
        for (int i = 1; i < ring.size(); i++) {
            assertTrue("ring went back: " + ring, ring.get(i) >= ring.get(i - 1));
        }
        // At least one look must fall strictly between 0 and 25 percent, so some progress has to
        // be shown before encoding reaches a quarter.
        assertTrue("no preparing progress: " + ring, ring.stream().anyMatch(p -> p > 0 && p < 25));
        assertEquals(100, (int) ring.get(ring.size() - 1));
    }

    @Test
    public void secondSaveLoopsOnlyItsOwnMusic() throws Exception {
        File earlier = tmp.newFile("earlier.mp3");
        try (InputStream in = app.getResources().openRawResource(R.raw.birthday)) {
            Files.copy(in, earlier.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        useDefaultMusic();
        // The first save loops a different file, earlier.mp3, so a list left over from it would
        // show up as a foreign line below.
        app.getMusicData().path = earlier.getPath();
        save();

        useDefaultMusic();
        save();
        // Every line of the concat list must name the second save's track; one line from the first
        // save fails the test.
        for (String line : Files.readAllLines(new File(StorageUtils.tempDir, "audio.txt").toPath())) {
            assertEquals("file '" + app.getMusicData().path + "'", line);
        }
    }

    @Test
    public void savesMusicOfUnknownLength() throws Exception {
        useDefaultMusic();
        // A duration of 0 stands for a length the app does not know, and the video must still get
        // an audio stream.
        app.getMusicData().duration = 0;
        File video = new File(save());

        assertEquals("video\naudio", streams(video));
    }

    @Test
    public void savesWithoutMusicAVideoWithoutSound() throws Exception {
        File video = new File(save());

        assertEquals("video", streams(video));
        assertEquals(3 * app.getSecond() * 1000, MediaFiles.durationMs(video), 300);
    }

    @Test
    public void cancelLeavesNoVideo() throws Exception {
        useDefaultMusic();
        app.setFrame(R.drawable.frame1);
        ProgressActivity progress = startSave();
        // The music is looped; the service now waits for the frames.
        Host.idleUntil(() -> new File(StorageUtils.audioTempDir, "temp.mp3").exists(), 120_000);

        progress.findViewById(R.id.cancel_action).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The job ends by resetting the frame choice.
        Host.idleUntil(() -> app.getFrame() == -1, 120_000);

        // Cancel must leave both the output folder and the audio temp folder empty.
        assertEquals(0, StorageUtils.videoOutputDir.list().length);
        assertEquals(0, StorageUtils.audioTempDir.list().length);
        // getNextStartedActivity takes intents off the queue one by one, so these two lines
        // require exactly one start, of ImageEditActivity.
        assertEquals(ImageEditActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
        // The frame maker goes on to the end; it must not run into the next test.
        Host.idleUntil(() -> ImageCreatorService.imagesReady, 120_000);
    }

    /** The default track, as PreviewActivity's MusicLoaderThread sets it. */
    private void useDefaultMusic() throws Exception {
        File music = new File(StorageUtils.tempDir, "temp.mp3");
        try (InputStream in = app.getResources().openRawResource(R.raw.birthday)) {
            Files.copy(in, music.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        MusicData musicData = new MusicData();
        musicData.path = music.getPath();
        musicData.duration = MediaFiles.durationMs(music);
        musicData.title = "temp";
        app.setMusicData(musicData);
    }

    /**
     * Save pressed while the preview's frames are still being made: the frame maker as
     * PreviewActivity starts it, then the service and the progress screen as its Save starts them.
     */
    private ProgressActivity startSave() throws Exception {
        // Cleared so this save's frames start from an empty list; without this, the second save in
        // secondSaveLoopsOnlyItsOwnMusic would start from the first save's frames.
        app.videoImages.clear();
        ImageCreatorService.createImages(app, photos, app.getCurrentTheme());
        app.startService(new Intent(app, CreateVideoService.class));
        return Launcher.start(new Intent(app, ProgressActivity.class).setFlags(268468224));
    }

    /**
     * Saves, looking at the ring meanwhile (its animations take 300 ms of the main looper's clock);
     * returns the path ShowVideoActivity is started with.
     */
    private String save() throws Exception {
        ProgressActivity progress = startSave();
        Object circle = progress.findViewById(R.id.circle_loading_view);
        Intent[] next = new Intent[1];
        Runnable look = () -> {
            // Each look advances the main looper's clock by 300 ms, so the ring's animation has
            // finished, then reads its private percent field by reflection.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            ring.add(ReflectionHelpers.getField(circle, "percent"));
        };
        // getNextStartedActivity removes the intent it returns, so it is kept in next[0] for the
        // checks after the loop.
        Host.idleUntil(() -> {
            look.run();
            return (next[0] = shadowOf(app).getNextStartedActivity()) != null;
        }, 120_000);
        // One more look after the start records the final percent, which the first test expects to
        // be 100.
        look.run();
        assertEquals(ShowVideoActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0].getStringExtra("path");
    }

    private static String streams(File video) throws Exception {
        // Runs ffprobe from the PATH and gets one codec_type line per stream, such as
        // "video\naudio". Output is read before waitFor so a full pipe cannot stall the process.
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type",
                "-of", "csv=p=0", video.getPath()).start();
        String out = new String(process.getInputStream().readAllBytes()).trim();
        process.waitFor();
        return out;
    }
}
