/*
 * Robolectric test that sets up Host with a media folder, launches the app through Launcher, saves
 * a screenshot of the activity in front, and checks that it is MainActivity.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.activities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.host.Host;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.host.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Starts the app from its launcher activity; also the README's start command, which writes a
 * screenshot of the screen in front to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensMainActivity() throws Exception {
        // Done before launching, so the app finds this folder's media as soon as it starts.
        Host.install(new File("target/media"));
        Activity front = Launcher.launch();
        Host.screenshot(front, new File("target/start-screen.png"));
        // Printed so that a run from the command line shows which screen opened, even when the
        // assertion below fails.
        System.out.println("Activity in front: " + front.getClass().getName());
        assertEquals(MainActivity.class, front.getClass());
    }
}
