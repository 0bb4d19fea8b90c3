/*
 * Follows the chain of activities an app start produces. launch starts the manifest's launcher
 * intent and advances the main looper by three seconds so delayed start-up steps fire. It then
 * starts whichever activity was requested next and repeats until none is. start is the single
 * step, which tests also use to open an activity from a recorded intent.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as Android does: the manifest's launcher activity (the application class is
 * created from the manifest by Robolectric), then each activity it opens, letting its waits pass.
 */
public final class Launcher {

    private Launcher() {
    }

    /**
     * Launches the app and returns the activity in front once the start-up screens are done.
     */
    public static Activity launch() throws ClassNotFoundException {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // Stays null when the package has no launcher intent.
        Activity front = null;
        while (intent != null) {
            front = start(intent);
            // idleFor advances Robolectric's clock, so work posted with up to a 3 s delay runs
            // without real waiting. An activity requested after a longer delay is never started,
            // and the chain ends there.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Takes only the next recorded start on each pass. Earlier activities stay resumed,
            // since the loop never pauses or stops them.
            intent = shadowOf(application).getNextStartedActivity();
        }
        return front;
    }

    /**
     * Creates, starts and resumes the activity the intent names.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> activityClass = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible, so the activity is returned
        // in the resumed state.
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }
}
