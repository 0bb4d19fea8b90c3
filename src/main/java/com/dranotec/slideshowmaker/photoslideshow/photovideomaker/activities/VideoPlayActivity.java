/*
 * Plays one video whose path arrives as EXTRA_TEXT of the start intent, with a seek bar, time
 * labels and a fading play/pause button, and shares the file through a FileProvider URI.
 * MyVideoView reports start and pause through PlayPauseListener: a start schedules
 * progressUpdater, which every 100 ms copies the position into the seek bar and labels until
 * completion sets isCompleted, while a pause or a seek-bar touch removes it. shareInProgress is
 * set before a share leaves the screen, so the next pause callback skips the button fade-in and
 * clears the flag. onCreate binds views before loading the path and registering listeners, since
 * both use them.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.lw.internalmarkiting.ads.AdManager;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.utils.EmptyAnimationListener;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.cache.StorageUtils;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.foldergallery.view.MyVideoView;

import java.io.File;

public class VideoPlayActivity extends AppCompatActivity implements MyVideoView.PlayPauseListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Grows by 100 for each progressUpdater run; it counts ticks, not the video position.
     */
    private Long elapsedMillis = 0L;
    private TextView currentTimeView, durationView;
    private ImageView playPauseButton;
    private MyVideoView videoView;
    private SeekBar seekBar;
    /**
     * Position in ms read from the video view on each tick, or the value scaledPosition gives
     * after a seek.
     */
    private int currentPosition;
    /**
     * Set on completion to stop the update loop; a click that restarts playback clears it.
     */
    private boolean isCompleted;
    private File videoFile;
    private Toolbar toolbar;
    private boolean shareInProgress = false;

    private void loadVideoFromIntent() {
        setSupportActionBar(toolbar);
        // The path is the EXTRA_TEXT that createIntent stores; a missing extra gives null, and new
        // File(null) throws NullPointerException.
        String videoPath = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        videoFile = new File(videoPath);
        videoView.setVideoPath(videoPath);
    }

    @SuppressLint("WrongConstant")
    private boolean isPackageInstalled(String packagename, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void onVideoPrepared(MediaPlayer player) {
        try {
            // Seeks to 100 ms before playback, then sets the seek bar maximum to the duration in
            // ms so progress values equal positions in ms; an IllegalStateException from the
            // player is printed and leaves the labels unset.
            player.seekTo(100);
            seekBar.setMax(player.getDuration());
            scaledPosition(player.getDuration(), player.getDuration());
            currentTimeView.setText(StorageUtils.formatDuration(player.getCurrentPosition()));
            durationView.setText(StorageUtils.formatDuration(player.getDuration()));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void onVideoCompleted(MediaPlayer player) {
        // Stops the update loop, shows the full duration in both labels, then requests an ad.
        isCompleted = true;
        handler.removeCallbacks(progressUpdater);
        currentTimeView.setText(StorageUtils.formatDuration(player.getDuration()));
        durationView.setText(StorageUtils.formatDuration(player.getDuration()));
        AdManager.showAd();
    }
    private final Runnable progressUpdater = new Runnable() {
        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void run() {
            // Each run re-posts itself 100 ms later only while not completed, so the loop ends by
            // itself on completion; removeCallbacks stops it sooner.
            if (!isCompleted) {
                currentPosition = videoView.getCurrentPosition();
                elapsedMillis += 100L;
                currentTimeView.setText(StorageUtils.formatDuration(videoView.getCurrentPosition()));
                durationView.setText(StorageUtils.formatDuration(videoView.getDuration()));
                seekBar.setProgress(currentPosition);
                handler.postDelayed(this, 100L);
            }
        }
    };

    public static void start(Context context, String videoPath) {
        context.startActivity(createIntent(context, videoPath));
    }

    private void bindListeners() {
        videoView.setOnPlayPauseListner(this);
        videoView.setOnPreparedListener(mediaPlayer -> onVideoPrepared(mediaPlayer));
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.list_item_video_clicker).setOnClickListener(this);
        videoView.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        videoView.setOnCompletionListener(mediaPlayer -> onVideoCompleted(mediaPlayer));
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        videoView = findViewById(R.id.videoView);
        currentTimeView = findViewById(R.id.tvDuration1);
        durationView = findViewById(R.id.tvDuration);
        playPauseButton = findViewById(R.id.ivPlayPause);
        seekBar = findViewById(R.id.sbVideo);
    }


    public static Intent createIntent(Context context, String videoPath) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        // The path travels as EXTRA_TEXT and is read back in loadVideoFromIntent.
        intent.putExtra(Intent.EXTRA_TEXT, videoPath);
        // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Activities above an existing instance in the task are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public int scaledPosition(int currentPosition, int duration) {
        // Treats currentPosition as a percentage and duration as ms; duration / 1000 is integer
        // division, so seconds are whole. Example: 50 and 90500 give 0.5 × 90.0 = 45, returned as
        // 45000.
        double fraction =  currentPosition / 100.0;
        double durationSeconds = duration / 1000;
        return (int) (fraction * durationSeconds) * 1000;
    }

    @SuppressLint("WrongConstant")
    public void shareToApp(String packageName, String appName) {
        // getUriForFile throws IllegalArgumentException if videoFile lies outside the paths the
        // provider with this authority exposes.
        Uri videoUri = FileProvider.getUriForFile(this, "com.dranotec.slideshowmaker.photoslideshow.photovideomaker.provider", videoFile);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/mp4");
        shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
        // The text adds the app name and a store link built from this app's own package name.
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " Try it Now : https://play.google.com/store/apps/details?id=" + getPackageName());
        // A missing package raises NameNotFoundException, which yields false and an install toast
        // instead of the chooser. The screen is not left then, so no share pause is awaited.
        if (isPackageInstalled(packageName, this)) {
            // setPackage limits the chooser to the one named app.
            shareIntent.setPackage(packageName);
            startActivity(Intent.createChooser(shareIntent, "Share Video"));
        } else {
            shareInProgress = false;
            Toast.makeText(getApplicationContext(), "Please Install " + appName, Toast.LENGTH_LONG).show();
        }
    }


    public void startProgressUpdates() {
        try {
            // Removing first keeps at most one pending run; without it each start would add
            // another loop and the labels would update several times per 100 ms.
            handler.removeCallbacks(progressUpdater);
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.postDelayed(progressUpdater, 100L);
    }
    @Override
    public void onPlaybackPaused() {
        if (handler != null) {
            if (progressUpdater != null) {
                handler.removeCallbacks(progressUpdater);
            }
        }
        // A pause caused by leaving to share does not bring the play button back
        if(!shareInProgress){
            // Fades the button in from alpha 0 to 1 over 500 ms, making it VISIBLE as the
            // animation starts.
            AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(500);
            anim.setFillAfter(true);
            playPauseButton.startAnimation(anim);
            anim.setAnimationListener(new EmptyAnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    playPauseButton.setVisibility(View.VISIBLE);
                }
            });
        }else {
            // The flag is consumed, so only the first pause after a share skips the fade-in.
            shareInProgress = false;
        }

    }

    @Override
    public void onPlaybackStarted() {
        startProgressUpdates();
        // Fades the button out over 500 ms; fillAfter holds alpha 0 until View.INVISIBLE hides it
        // while keeping its layout space.
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(500);
        anim.setFillAfter(true);
        playPauseButton.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            @SuppressLint("WrongConstant")
            public void onAnimationStart(Animation animation) {
                // Set VISIBLE at start so the fade-out can be seen even if the button was
                // INVISIBLE before.
                playPauseButton.setVisibility(View.VISIBLE);
            }

            @Override
            @SuppressLint("WrongConstant")
            public void onAnimationEnd(Animation animation) {
                playPauseButton.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        // The button, the clicker overlay and the video surface all toggle playback; the progress
        // loop itself starts from the onPlaybackStarted callback.
        switch (view.getId()) {
            case R.id.ivPlayPause:
            case R.id.list_item_video_clicker:
            case R.id.videoView:
                if (videoView.isPlaying()) {
                    videoView.pause();
                    return;
                } else {
                    videoView.start();
                    // Clearing this lets progressUpdater keep re-posting after a finished video is
                    // played again.
                    isCompleted = false;
                    return;
                }
            case R.id.toolbar_back:
                finish();
                return;
            case R.id.tvFacebook:
                // Set before leaving so the pause caused by the share keeps the play button
                // hidden.
                shareInProgress = true;
                shareToApp("com.facebook.katana", "Facebook");
                return;
            case R.id.tvInstagram:
                shareInProgress = true;
                shareToApp("com.instagram.android", "Instagram");
                return;
            case R.id.tvMore:
                shareInProgress = true;
                // Builds the same share content as shareToApp but names no package, so the chooser
                // lists every app that accepts video/mp4.
                Uri videoUri = FileProvider.getUriForFile(this, "com.dranotec.slideshowmaker.photoslideshow.photovideomaker.provider", videoFile);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/mp4");
                shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " Try it Now : https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(shareIntent, "Share Video"));
                return;
            case R.id.tvWhatsApp:
                shareInProgress = true;
                shareToApp("com.whatsapp", "Whatsapp");
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        bindViews();
        loadVideoFromIntent();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Playback stops and the pending updater is removed so no tick touches the views after
        // destroy.
        videoView.stopPlayback();
        handler.removeCallbacks(progressUpdater);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's home arrow acts like Back.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen, including for a share chooser, pauses the video.
        videoView.pause();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Updates pause while dragging so ticks do not move the thumb under the finger.
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacks(progressUpdater);
        // The video seeks straight to the progress value, which is in ms because the maximum is
        // the duration. Updates resume here only if still playing; otherwise the next
        // onPlaybackStarted restarts them.
        currentPosition = scaledPosition(seekBar.getProgress(), videoView.getDuration());
        videoView.seekTo(seekBar.getProgress());
        if (videoView.isPlaying()) {
            startProgressUpdates();
        }
    }
}
