/*
 * Covers the home screen's exit path and links under Robolectric, with Host.install pointed at an
 * empty temporary folder. Back is followed as a round trip for a result: home's queued request is
 * started as a real ExitActivity and one of its buttons is clicked. That activity's result is then
 * fed back to home with receiveResult, so home's own result handling decides whether it finishes.
 * The other tests click views and read the intent the application recorded. tearDown resets the
 * static ad switch that one test turns on.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.host.Host;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.host.Launcher;
import com.lw.internalmarkiting.InternalMarketingConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The home screen: Back through the exit dialog, a home button, a drawer entry and "support us".
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TemporaryFolder media = new TemporaryFolder();

    /**
     * The application both builds intents and holds the record of started activities that the link
     * tests read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Host.install(media.getRoot());
    }

    @After
    public void tearDown() {
        // enableAds is static, so without this reset the setting would carry into later tests in
        // the same JVM.
        InternalMarketingConfig.enableAds = false;
    }

    private void startMain() throws Exception {
        main = Launcher.start(new Intent(app, MainActivity.class));
    }

    /**
     * Presses Back on home, presses the exit dialog's button and hands its result back to home.
     */
    private void backThenExitWith(int buttonId) throws Exception {
        startMain();
        main.onBackPressed();
        // Back must ask for a result rather than finish; the request it queued carries both the
        // code checked next and the intent for ExitActivity.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(302, request.requestCode);
        ExitActivity exit = Launcher.start(request.intent);
        exit.findViewById(buttonId).performClick();
        // The button must finish ExitActivity, which fixes the result code and data read below.
        assertTrue(exit.isFinishing());
        // Delivers ExitActivity's result code and data to home's result handling; without this
        // step home never learns which button was pressed.
        shadowOf(main).receiveResult(request.intent, shadowOf(exit).getResultCode(), shadowOf(exit).getResultIntent());
    }

    @Test
    public void quitFromExitDialogFinishesTask() throws Exception {
        backThenExitWith(R.id.viewQuit);
        assertTrue(main.isFinishing());
    }

    @Test
    public void cancelFromExitDialogKeepsHome() throws Exception {
        backThenExitWith(R.id.viewCancel);
        assertFalse(main.isFinishing());
    }

    @Test
    public void myVideosButtonOpensVideoList() throws Exception {
        startMain();
        main.findViewById(R.id.lin_viewVideo).performClick();
        // Taken from the application's shadow, where starts made through the activity are also
        // recorded.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void drawerShareSendsTheAppLink() throws Exception {
        startMain();
        // The drawer is opened first, as a user would, before its share entry is clicked.
        main.findViewById(R.id.open_drawer).performClick();
        main.findViewById(R.id.nav_share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped inside the chooser's EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must contain a store link ending in this app's own package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app.getPackageName()));
    }

    @Test
    public void supportUsWithoutLoadedAdShowsToast() throws Exception {
        // The rewarded ad exists only when ads are on; its stand-in never has an ad loaded.
        InternalMarketingConfig.enableAds = true;
        startMain();
        main.findViewById(R.id.nav_supportUs).performClick();
        assertEquals("Cant't show video ad. Try later.", ShadowToast.getTextOfLatestToast());
    }
}
