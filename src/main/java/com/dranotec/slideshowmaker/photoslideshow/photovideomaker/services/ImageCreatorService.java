/*
 * createImages clears imagesReady and hands the photo paths and theme name to the service, whose
 * worker thread runs onHandleIntent. That method decodes each photo one ahead, writes held frames
 * and randomly chosen transition frames through writeFrame, and sets imagesReady only once every
 * frame is written. writeFrame checks the stop conditions before each frame, names the file from
 * the length of App.videoImages, and reports progress. The work shares App's videoImages list,
 * current theme and isBreak flag with the rest of the app.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.App;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.cache.StorageUtils;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.theme.ThemeType;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.transition.effect.SlideTransitions;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.utils.ProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

/**
 * Makes the slideshow's frames off the main thread, SlideTransitions.stagger frames a photo: the
 * photo held, then the theme's transition to the next photo over its steps; the last photo is
 * held. Each frame is written to the theme's folder and its path appended to App.videoImages.
 */
public class ImageCreatorService extends IntentService {

    /**
     * Volatile so that other threads polling it see the worker's write; it stays false after a run
     * that stopped early.
     */
    public static volatile boolean imagesReady = false;
    private final Random random = new Random();

    public ImageCreatorService() {
        super(ImageCreatorService.class.getName());
    }

    public static void createImages(Context context, ArrayList<String> imagePaths, String theme) {
        imagesReady = false;
        Intent intent = new Intent(context, ImageCreatorService.class);
        intent.putStringArrayListExtra("imageData", imagePaths);
        intent.putExtra("theme", theme);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        App app = App.getInstance();
        ArrayList<String> imagePaths = intent.getStringArrayListExtra("imageData");
        String theme = intent.getStringExtra("theme");
        // The theme string must exactly match a ThemeType name, or valueOf throws
        // IllegalArgumentException.
        ThemeType themeType = ThemeType.valueOf(theme);
        File folder = StorageUtils.themeFolder(theme);
        folder.mkdirs();
        // Every photo yields exactly stagger frames: a non-last photo writes stagger − (stepCount
        // + 1) held frames plus stepCount + 1 transition frames, and the last writes stagger held
        // frames. So the progress count reaches total, for example 3 × stagger for three photos.
        int total = imagePaths.size() * SlideTransitions.stagger;
        int transitionFrames = SlideTransitions.stepCount + 1;
        Bitmap current = BitmapFactory.decodeFile(imagePaths.get(0));
        for (int i = 0; i < imagePaths.size(); i++) {
            boolean last = i == imagePaths.size() - 1;
            int held = last ? SlideTransitions.stagger : SlideTransitions.stagger - transitionFrames;
            for (int j = 0; j < held; j++) {
                if (!writeFrame(app, theme, folder, current, total)) {
                    return;
                }
            }
            // The last photo has no successor, so it gets no transition.
            if (last) {
                break;
            }
            Bitmap next = BitmapFactory.decodeFile(imagePaths.get(i + 1));
            // Picked anew for each pair of photos; Shuffle draws from every transition.
            SlideTransitions.Transition transition = themeType.transitions[random.nextInt(themeType.transitions.length)];
            // Called once per pair, before rendering any of its steps.
            transition.prepare(current, next);
            for (int step = 0; step < transitionFrames; step++) {
                Bitmap frame = transition.render(current, next, step);
                boolean written = writeFrame(app, theme, folder, frame, total);
                // Recycled before the result is checked, so an early return leaves no rendered
                // frame behind.
                frame.recycle();
                if (!written) {
                    return;
                }
            }
            // The outgoing photo is freed only after its transition is rendered; the next photo
            // then becomes current without being decoded again.
            current.recycle();
            current = next;
        }
        imagesReady = true;
    }

    /**
     * Writes the next frame and reports the progress. Returns false when the frames are no longer
     * wanted: App.isBreak is set or another theme was chosen.
     */
    private boolean writeFrame(App app, String theme, File folder, Bitmap frame, int total) {
        // Checked before every frame, so a stop request or theme change halts the work within one
        // frame.
        if (App.isBreak || !theme.equals(app.getCurrentTheme())) {
            return false;
        }
        // Numbered by the list's current length, so frames are named in append order; for example,
        // the first frame into an empty list is frame00000.jpg.
        File file = new File(folder, String.format(Locale.US, "frame%05d.jpg", app.videoImages.size()));
        try (OutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
        app.videoImages.add(file.getAbsolutePath());
        ProgressListener listener = app.getOnProgressReceiver();
        if (listener != null) {
            // For example, 45 frames in the list out of a total of 90 reports 50.
            listener.onPreparingProgress(100f * app.videoImages.size() / total);
        }
        return true;
    }
}
