/*
 * Sets up the Robolectric host and covers what Robolectric leaves undone. install routes the media
 * authority to MediaStoreStandIn, makes ShadowMediaPlayer report real durations through
 * MediaFiles, grants storage permissions and empties FileProvider's root cache; it must run before
 * any activity reads media. runStartedServices turns recorded service starts into services that
 * are created and started. idleUntil alternates that with idling the main looper, so work passing
 * between services and the UI thread keeps moving. The other helpers make touch drags, photo files
 * and screenshots.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The host set-up that the start command and the tests share: the stand-ins for the device's
 * media provider and media playback, the storage permission the user grants, and running the
 * services the app starts (Robolectric only records them).
 */
public final class Host {

    /**
     * The last start id handed to a service. Being static, it keeps rising across calls and tests
     * in one run, so every start gets a new id.
     */
    private static int startId;

    private Host() {
    }

    /**
     * Serves the media files under the folder, lets MediaPlayer know each file's duration,
     * grants the storage permissions and lets FileProvider find this test's folders.
     */
    public static void install(File mediaFolder) {
        // MediaStoreStandIn reads both static fields on every query or insert, so each install
        // points it at the new folder and forgets the previous test's insert.
        MediaStoreStandIn.folder = mediaFolder;
        MediaStoreStandIn.lastInsertedInto = null;
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        // MediaInfo's second argument, 0, is the preparation delay, so prepare completes at once.
        // A file ffprobe can't read reports a duration of 0.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource ->
                new ShadowMediaPlayer.MediaInfo((int) MediaFiles.durationMs(MediaFiles.fileOf(dataSource)), 0));
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // FileProvider keeps the roots it read first in a static cache; each test has new folders.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /**
     * Creates and starts every service the app has started since the last call.
     */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent;
        // The loop drains the queue, so a service that starts another service while handling its
        // command also runs in this call.
        while ((intent = shadowOf(application).getNextStartedService()) != null) {
            try {
                Class<? extends Service> serviceClass =
                        (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                // Each intent gets a new service instance, which is created and then given flags 0
                // and the next start id.
                Robolectric.buildService(serviceClass, intent).create().startCommand(0, ++startId);
            } catch (ClassNotFoundException e) {
                // An intent that names a class missing from the classpath stops the caller with an
                // unchecked error.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Runs the main looper and the started services until the condition holds; fails after the
     * timeout.
     */
    public static void idleUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // Services run first, then the looper, then the condition is checked, and only then
            // the deadline. A condition that first holds on the last pass still succeeds.
            runStartedServices();
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + timeoutMs + " ms");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Drags a finger across the view, at its middle height, from x to x (in the view's pixels).
     */
    public static void drag(View view, float fromX, float toX) {
        float y = view.getHeight() / 2f;
        // Down, move and up at event times 0, 10 and 20 ms form one gesture, all at half the
        // height; for example, y is 100 in a 200-pixel view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, y, 0));
    }

    /**
     * A JPEG of one colour, width x height, in the folder under the name, modified age seconds
     * ago.
     */
    public static File photo(File folder, String name, int color, int width, int height, long age) throws IOException {
        File file = new File(folder, name);
        // Creating the parent folders lets the name include a subfolder, such as "album/a.jpg",
        // which MediaStoreStandIn then reports as its own bucket.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Sets the modification time that MediaStoreStandIn uses for newest-first order and for
        // its date columns; for example, age 60 makes the photo a minute old.
        file.setLastModified(System.currentTimeMillis() - age * 1000);
        return file;
    }

    /**
     * Draws the activity's window into a PNG file.
     */
    public static void screenshot(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because createBitmap throws for a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
