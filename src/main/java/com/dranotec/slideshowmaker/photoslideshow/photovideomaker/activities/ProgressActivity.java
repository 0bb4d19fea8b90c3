/*
 * Shows a circular percentage while the video is built, fed through ProgressListener callbacks
 * that the App instance delivers only while this activity is registered, from onResume to onStop.
 * Preparing progress fills the first quarter of the circle and encoding progress fills the other
 * three quarters. Each change is animated by animateProgress. When onVideoReady arrives an ad runs
 * first, then ShowVideoActivity opens with the path and this screen finishes. The back key is
 * swallowed, so the user can only leave through the cancel dialog, which broadcasts an action.MAIN
 * intent and returns to ImageEditActivity.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.activities;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.github.jlmd.animatedcircleloadingview.AnimatedCircleLoadingView;
import com.lw.internalmarkiting.ads.AdsManager;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.App;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.cache.StorageUtils;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.services.CreateVideoService;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.utils.PendingMediaPath;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.utils.ProgressListener;

import java.io.File;

import debug.log.DebugLog;

/**
 * Shows the progress of the video creation, which it receives as a ProgressListener
 */

public class ProgressActivity extends AppCompatActivity implements ProgressListener {


    private String videoPath;
    private AnimatedCircleLoadingView circleLoadingView;
    TextView cancelButton;
    /**
     * Start and end colours in HSV form, filled once in initViews; currentHsv holds the blend
     * recomputed on every animation frame.
     */
    final float[] startHsv = new float[3];
    final float[] endHsv = new float[3];
    final float[] currentHsv = new float[3];
    private int redColor, greenColor;
    /**
     * Percentage the last started animation ends on, so the next animation continues from there
     * rather than from the view's shown value.
     */
    float currentProgress = 0;
    /**
     * False while an animation runs; animateProgress drops any request made in that time.
     */
    boolean animationIdle = true;
    private App app;

    /**
     * Publishes the path both in PendingMediaPath and as the "path" extra. It also clears the
     * images held by App and removes the .temp1 scratch file in the cache directory before
     * finishing. CLEAR_TOP removes the activities above any ShowVideoActivity already in the task.
     */
    private void launchShowVideo(String videoPath) {
        PendingMediaPath.path = videoPath;
        Intent intent = new Intent(this, ShowVideoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("path", videoPath);
        startActivity(intent);
        app.getSelectedImages().clear();
        File f = new File(StorageUtils.cacheDir, ".temp1");
        if (f.exists()) {
            f.delete();
        }
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void startLoading() {
        circleLoadingView.startDeterminate();
    }

    private void bindCancelButton() {
        cancelButton = findViewById(R.id.cancel_action);
    }


    /**
     * Animates from currentProgress to desiredProgress over 300 ms on a linear curve. A request
     * that arrives while an animation runs returns at once without changing currentProgress. For
     * example, 10 and then 12 within 300 ms leaves the circle at 10 until a later value arrives
     * after the first animation ends.
     */
    private synchronized void animateProgress(float desiredProgress) {
        DebugLog.debug("progress__%s", desiredProgress);
        if(!animationIdle) return;
        ValueAnimator animator = ValueAnimator.ofFloat(currentProgress, desiredProgress);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(ProgressActivity.this::onProgressAnimationUpdate);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animationIdle = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animationIdle = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animationIdle = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
        // Recorded as soon as the animation starts, not when it ends, so the next animation starts
        // from this target.
        currentProgress = desiredProgress;
    }

    private void initViews() {
        circleLoadingView = findViewById(R.id.circle_loading_view);
        circleLoadingView.setPercent(0);
        redColor = getResources().getColor(R.color.red_material);
        greenColor = getResources().getColor(R.color.m_green_accent);
        // colorToHSV fills each array with hue (0 to 360), saturation and value (0 to 1).
        Color.colorToHSV(redColor, startHsv);
        Color.colorToHSV(greenColor, endHsv);
    }

    /**
     * Each frame blends every HSV component by the animated percentage divided by 100, so at 50
     * each one sits halfway between red and green. It then rounds the percentage for the circle,
     * so 37.6 shows as 38.
     */
    private void onProgressAnimationUpdate(ValueAnimator animation) {
        currentHsv[0] = startHsv[0] + (endHsv[0] - startHsv[0]) * ((float) animation.getAnimatedValue()) / 100;
        currentHsv[1] = startHsv[1] + (endHsv[1] - startHsv[1]) * ((float) animation.getAnimatedValue()) / 100;
        currentHsv[2] = startHsv[2] + (endHsv[2] - startHsv[2]) * ((float) animation.getAnimatedValue()) / 100;
        float value = (float) animation.getAnimatedValue();
        DebugLog.verbose("onAnimationUpdate: %s", value);
        circleLoadingView.setPercent(Math.round(value));
    }

    private void showCancelDialog(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure want to cancel this process ?");
        builder.setPositiveButton("Go Back", new CancelClickListener()).setNegativeButton("Stay here", null);
        builder.create().show();
    }

    @Override
    public void onPreparingProgress(float processTime) {
        // Posted to the UI thread because it touches views and starts an animator.
        runOnUiThread(() -> scaleFirstStage(processTime));
    }

    /**
     * Maps stage progress 0 to 100 onto 0 to 25 on the circle, e.g. 60 gives 60*25/100 = 15.
     */
    private void scaleFirstStage(float processTime) {
        animateProgress(processTime * 25 / 100);
    }

    @Override
    public void onVideoReady(String videoPath) {
        // Stored before posting, since openVideoOnUiThread reads the field rather than taking a
        // parameter.
        this.videoPath = videoPath;
        runOnUiThread(ProgressActivity.this::openVideoOnUiThread);
    }

    private void openVideoDelayed() {
        launchShowVideo(videoPath);
    }

    private void openVideoOnUiThread() {
        // The ad runs first and launchShowVideo is called from its completion callback.
        AdsManager.runAfterAd(ProgressActivity.this::openVideoDelayed);
    }

    @Override
    public void onEncodingProgress(float processTime) {
        runOnUiThread(() -> scaleSecondStage(processTime));
    }

    /**
     * Maps encoding progress 0 to 100 onto 25 to 100, continuing where the first stage stops, e.g.
     * 40 gives 75*40/100+25 = 55.
     */
    private void scaleSecondStage(float processTime) {
        animateProgress(75 * processTime / 100 + 25);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// Simple wake lock which will ensure that screen does not get dimmed/locked while the app is on progress activity
        app = App.getInstance();
        // Views must be found before startLoading and before the cancel listener is set, since
        // both use the fields filled here.
        bindCancelButton();
        initViews();
        startLoading();
        cancelButton.setOnClickListener(ProgressActivity.this::showCancelDialog);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the build cannot be left without the confirm dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and cleared in onStop, so progress reaches this screen only while it is
        // visible.
        app.setOnProgressReceiver(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        app.setOnProgressReceiver(null);
        // While the service is still running, a hidden progress screen is closed rather than kept
        // in the back stack.
        if (App.isMyServiceRunning(this, CreateVideoService.class)) {
            finish();
        }
    }

    class CancelClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // On "Go Back" the broadcast goes out first, then the folder list is reloaded on a
            // separate thread, then ImageEditActivity opens and this screen finishes.
            Intent intent=new Intent("action.MAIN").putExtra("some_msg", "I will be sent!");
            sendBroadcast(intent);

            new Thread(() -> App.getInstance().getFolderList()).start();
            startActivity(new Intent(ProgressActivity.this,ImageEditActivity.class));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();
        }
    }

}
