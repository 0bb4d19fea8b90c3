/*
 * Previews a slideshow while its frames are still being produced. onCreate hands the chosen image
 * paths and the current theme to ImageCreatorService. PlaybackRunnable then ticks on a main-thread
 * Handler, drawing whichever frames have appeared in the shared App.videoImages list and moving
 * the seek bar and time labels. The seek bar spans imagePaths.size() × SlideTransitions.stagger
 * frames, and its secondary progress marks how many frames exist so far. A looping MediaPlayer
 * follows the frames and is built from App's music data: first a bundled track copied by
 * MusicLoaderThread, later any track picked in SongEditActivity. Tabs and a bottom sheet offer
 * theme, frame and per-image duration choices, and saving hands off to CreateVideoService and
 * ProgressActivity.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.App;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.adapter.FrameAdapter;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.adapter.ThemeAdapter;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.cache.StorageUtils;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.model.MusicData;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.services.CreateVideoService;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.services.ImageCreatorService;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.transition.effect.SlideTransitions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import timber.log.Timber;

public class PreviewActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Per-image durations offered in the bottom sheet, in seconds. Each is a multiple of one half,
     * which a float holds exactly, so the exact comparisons against secondsPerImage in
     * DurationAdapter match reliably.
     */
    private Float[] durations = {1.0F, 1.5F, 2f, 2.5f, 3f, 3.5f, 4f};
    /**
     * Preview size in pixels, filled after the first layout pass in onCreate. Both are static, so
     * the values from the last created instance are the ones that remain.
     */
    public static int previewHeight;
    public static int previewWidth;
    /**
     * True while the user drags the seek bar. It switches onProgressChanged into seek mode and
     * stops displayImage from moving the thumb under the finger.
     */
    boolean isSeeking = false;
    private ImageView previewImage;
    /**
     * Either "theme" or "frame"; updateTabs highlights the matching tab and shows its list.
     */
    private String selectedTab = "theme";
    private ImageView frameView;
    private RecyclerView themeList;
    private RecyclerView frameList;
    private RecyclerView durationList;
    private LayoutInflater layoutInflater;
    private SeekBar playSeekBar;
    private App app;
    /**
     * Created with the activity on the main thread, so every tick posted here runs on the UI
     * thread.
     */
    private Handler handler = new Handler();
    private PlaybackRunnable playbackRunnable = new PlaybackRunnable();
    private TextView timeText, endTimeText;
    private ArrayList<String> imagePaths;
    /**
     * Seconds each source image lasts. It drives the time labels, the music seek offset and the
     * tick delay of secondsPerImage × 50 ms.
     */
    private float secondsPerImage = 1.5f;
    private int frameIndex;
    private RequestManager requestManager;
    private SharedPreferences preferences;
    private MediaPlayer mediaPlayer;
    private View loaderView;
    private TextView saveText;
    private BottomSheetBehavior<View> bottomSheet;
    private DurationAdapter durationAdapter;
    private View playPauseView;
    private View cancelView;
    /**
     * Index of the next frame to show, in seek-bar units; onProgressChanged copies every progress
     * change back into it.
     */
    private int playbackPosition = 0;
    /**
     * Static, so it carries over to later instances that are started without extras.
     */
    private static String previewType;

    /**
     * Needs initViews to have run first, because playSeekBar comes from the field that method
     * sets.
     */
    private void setClickListeners() {
        findViewById(R.id.video_clicker).setOnClickListener(this);
        findViewById(R.id.ibAddMusic).setOnClickListener(this);
        findViewById(R.id.iv_music).setOnClickListener(this);
        findViewById(R.id.ibAddDuration).setOnClickListener(this);
        findViewById(R.id.ibTheme).setOnClickListener(this);
        findViewById(R.id.ibFrame).setOnClickListener(this);
        playSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Binds views to fields that setupData and setClickListeners read, so onCreate calls this
     * before both. Save reacts to touch rather than click; see onSaveTouch.
     */
    @SuppressLint({"ClickableViewAccessibility", "WrongConstant"})
    private void initViews() {

        this.loaderView = findViewById(R.id.flLoader);

        previewImage = findViewById(R.id.previewImageView1);
        frameView = findViewById(R.id.ivFrame);

        playSeekBar = findViewById(R.id.sbPlayTime);
        endTimeText = findViewById(R.id.tvEndTime);
        timeText = findViewById(R.id.tvTime);

        playPauseView = findViewById(R.id.ivPlayPause);

        themeList = findViewById(R.id.rvThemes);
        durationList = findViewById(R.id.rvDuration);
        frameList = findViewById(R.id.rvFrame);

        saveText = findViewById(R.id.tv_save);
        cancelView = findViewById(R.id.toolbar_cancel);

        saveText.setVisibility(View.VISIBLE);

        cancelView.setOnClickListener(v -> onCancelClick(v));
        saveText.setOnTouchListener((v, event) -> onSaveTouch(v, event));

    }

    /**
     * Shows one frame per call and advances playbackPosition; it is called by each
     * PlaybackRunnable tick and by seek-bar drags. Reaching the seek bar's max does not draw
     * anything; it rewinds and pauses through resetPlayback instead.
     */
    private synchronized void displayImage() {

        Log.i("TIMING", "displayImage: " + app.videoImages.size());

        try {
            if (playbackPosition >= playSeekBar.getMax()) {
                playbackPosition = 0;
                playbackRunnable.resetPlayback();
            } else {
                // A position past zero means frames are arriving, so the loader is dropped here.
                // The music, which resumeMusic holds back while the loader shows, is started at
                // the same time.
                if (playbackPosition > 0 && loaderView.getVisibility() == View.VISIBLE) {

                    loaderView.setVisibility(View.GONE);

                    if (mediaPlayer != null && mediaPlayer.isPlaying() == false) {
                        mediaPlayer.start();
                    }
                }

                // Secondary progress tracks how many frames exist so far, growing as more are
                // added to videoImages.
                playSeekBar.setSecondaryProgress(app.videoImages.size());

                // Draws only while the thumb is behind the frames that exist, so playback waits
                // until more are ready. With no frames yet both values are 0 and the branch is
                // skipped, which also keeps the modulo below from dividing by zero.
                if (playSeekBar.getProgress() < playSeekBar.getSecondaryProgress()) {
                    // Wraps an index past the list end; for example, position 12 with 10 frames
                    // shows frame 2.
                    playbackPosition = playbackPosition % app.videoImages.size();
                    String imagePath = app.videoImages.get(playbackPosition);


                    // A signature built from the current time gives each load a new cache key, and
                    // disk caching is off. A path whose file was rewritten is therefore read again
                    // rather than served from cache.
                    Glide.with(app)
                            .asBitmap()
                            .load(imagePath)
                            .signature(new MediaStoreSignature("image/*", System.currentTimeMillis(), 0))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                    previewImage.setImageBitmap(bitmap);
                                }
                            });


                    // Advance before updating the seek bar, whose listener copies the progress back.
                    int newPosition = ++playbackPosition;

                    // Skipped while dragging so the thumb stays under the finger;
                    // onProgressChanged has already set the position.
                    if (!isSeeking) {
                        playSeekBar.setProgress(newPosition);
                    }

                    // Elapsed time is frames divided by frames per image, times seconds per image,
                    // truncated. For example, position 3 × stagger at 1.5 s gives 4.5, shown as
                    // 00:04.
                    int durationInSeconds = (int) ((float) playbackPosition / SlideTransitions.stagger * secondsPerImage);

                    int mins = durationInSeconds / 60;
                    durationInSeconds = durationInSeconds % 60;

                    timeText.setText(String.format(Locale.getDefault(), "%02d:%02d", mins, durationInSeconds));

                    // Total length comes from the source image count, not from generated frames.
                    // For example, 7 images at 2.5 s give 17.5, truncated to 17 and shown as
                    // 00:17.
                    int videoEndTime = (int) (imagePaths.size() * secondsPerImage);

                    int vidMin = videoEndTime / 60;
                    videoEndTime = videoEndTime % 60;

                    endTimeText.setText(String.format(Locale.getDefault(), "%02d:%02d", vidMin, videoEndTime));
                }

            }
        } catch (Exception e) {
            // Exceptions are absorbed here; PlaybackRunnable.run still schedules the next tick
            // after this returns.
            requestManager = Glide.with(this);
        }

    }

    /**
     * Restores the saved duration, sizes the seek bar and end label, and shows the first selected
     * image until frames arrive. It then hides the bottom sheet, builds the lists and starts
     * playback. An exception stops the remaining steps and is only printed.
     */
    private void setupData() {
        try {

            // Uses the same preferences file and "second" key that DurationAdapter writes, so a
            // chosen duration survives a restart; the default is 1.5 s when unset.
            preferences = getSharedPreferences("service_validation", Context.MODE_PRIVATE);
            secondsPerImage = preferences.getFloat("second", 1.5f);

            layoutInflater = LayoutInflater.from(this);
            requestManager = Glide.with(this);
            app = App.getInstance();

            for (int i = 0; i < imagePaths.size(); i++) {
                Timber.d("initiate: %s", imagePaths.get(i));
            }

            // Gives stagger steps per image; for example, 6 images give 6 × stagger steps.
            playSeekBar.setMax(imagePaths.size() * SlideTransitions.stagger);

            int durationInSeconds = (int) (imagePaths.size() * secondsPerImage);

            int mins = durationInSeconds / 60;
            durationInSeconds = durationInSeconds % 60;

            endTimeText.setText(String.format(Locale.getDefault(), "%02d:%02d", mins, durationInSeconds));

            requestManager.load(app.getSelectedImages().get(0).getPath()).into(previewImage);

            bottomSheet = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
            bottomSheet.addBottomSheetCallback(new SheetCallback());

            if (bottomSheet.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            }

            // Clearing this makes startPlayback take the MusicLoaderThread path and load the
            // bundled track.
            app.isFromSdCardAudio = false;

            setupRecyclerViews();
            startPlayback();
            // Reapplies the frame held in App, so the last choice carries into this preview.
            setFrame(app.getFrame());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Routes the toolbar cancel through onBackPressed, so it closes an open bottom sheet first and
     * otherwise asks before leaving.
     */
    private void onCancelClick(View view) {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        onBackPressed();
    }

    /**
     * Acts on finger lift only and returns true for every event, so the view's own click handling
     * never runs. Ticks are stopped before the service starts, and ProgressActivity opens in a
     * cleared new task while this activity finishes.
     */
    private boolean onSaveTouch(View view, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            handler.removeCallbacks(playbackRunnable);
            startService(new Intent(this, CreateVideoService.class));

            Intent intent = new Intent(app, ProgressActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();

            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

        return true;
    }

    /**
     * Empties the shared frame list, raises App.isBreak (which onCreate and restartPreview lower
     * again), and cancels the notification with id 1001 before finishing.
     */
    private void onExitConfirmed(DialogInterface dialogInterface, int i) {
        app.videoImages.clear();
        App.isBreak = true;
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1001);
        finish();
    }

    /**
     * Starts over from an empty frame list. It stops ticks, rewinds and re-prepares music, and
     * drops cached bitmaps and files. It then shows the loader and starts playback, which goes
     * through MusicLoaderThread unless a picked track is set.
     */
    public void restartPreview() {

        App.isBreak = false;
        app.videoImages.clear();
        handler.removeCallbacks(playbackRunnable);
        playbackRunnable.resetPlayback();

        // Glide clears its memory cache on the main thread and its disk cache off it, hence the
        // worker thread below.
        Glide.get(PreviewActivity.this).clearMemory();

        new Thread(() -> clearGlideCache()).start();

        StorageUtils.clearCache();

        requestManager = Glide.with(this);
        loaderView.setVisibility(View.VISIBLE);

        startPlayback();
    }

    private void clearGlideCache() {
        Glide.get(this).clearDiskCache();
    }

    /**
     * The positive button leaves through onExitConfirmed; the negative one only closes the dialog.
     */
    private void showExitDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure ? \nYour video is not prepared yet!");
        builder.setPositiveButton("Go Back", (dialogInterface, i) -> onExitConfirmed(dialogInterface, i)).setNegativeButton("Stay here", null);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void pauseMusic() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Held back while the loader is visible, so music starts together with the first real frame in
     * displayImage.
     */
    private void resumeMusic() {
        if (loaderView.getVisibility() == View.VISIBLE) {
            return;
        }

        if (mediaPlayer != null && mediaPlayer.isPlaying() == false) {
            mediaPlayer.start();
        }
    }

    /**
     * Builds a new looping player from App's current music data, releasing the one it replaces.
     * With none set, mediaPlayer is left as it was.
     */
    private void prepareMusic() {

        MusicData musicData = app.getMusicData();

        if (musicData != null) {
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(musicData.path);
                mediaPlayer.setLooping(true);
                // A synchronous prepare; it blocks the calling thread until the file is ready.
                mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Resets every tab icon and label to unselected, then highlights theme or frame according to
     * selectedTab and shows the matching list. Any other selectedTab value leaves both lists as
     * they are.
     */
    private void updateTabs() {

        ((ImageView) findViewById(R.id.iv_theme)).setImageResource(R.drawable.ic_theme);
        ((ImageView) findViewById(R.id.iv_frame)).setImageResource(R.drawable.ic_frame);
        ((ImageView) findViewById(R.id.iv_time)).setImageResource(R.drawable.ic_time);

        ((TextView) findViewById(R.id.tv_theme)).setTextColor(getResources().getColor(R.color.unselectedcolor));
        ((TextView) findViewById(R.id.tv_frame)).setTextColor(getResources().getColor(R.color.unselectedcolor));
        ((TextView) findViewById(R.id.tv_music)).setTextColor(getResources().getColor(R.color.unselectedcolor));
        ((TextView) findViewById(R.id.tv_time)).setTextColor(getResources().getColor(R.color.unselectedcolor));

        if ("frame".equals(selectedTab)) {
            ((ImageView) findViewById(R.id.iv_frame)).setImageResource(R.drawable.ic_frame_selected);
            ((TextView) findViewById(R.id.tv_frame)).setTextColor(getResources().getColor(R.color.colorPrimary));


            themeList.setVisibility(View.GONE);
            frameList.setVisibility(View.VISIBLE);
        } else if ("theme".equals(selectedTab)) {
            ((ImageView) findViewById(R.id.iv_theme)).setImageResource(R.drawable.ic_theme_selected);
            ((TextView) findViewById(R.id.tv_theme)).setTextColor(getResources().getColor(R.color.colorPrimary));


            themeList.setVisibility(View.VISIBLE);
            frameList.setVisibility(View.GONE);
        }

    }

    /**
     * Moves the track to match playbackPosition, wrapping by the track length because the player
     * loops. For example, position 5 × stagger at 2 s is 10000 ms, which lands at 2000 ms in an
     * 8000 ms track.
     */
    private void seekMusic() {
        if (mediaPlayer == null) {
            return;
        }

        try {
            int offsetMs = (int) ((float) playbackPosition / SlideTransitions.stagger * secondsPerImage * 1000);
            offsetMs %= mediaPlayer.getDuration();
            mediaPlayer.seekTo(offsetMs);

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts with the theme list shown and the frame list hidden, matching the initial selectedTab
     * of "theme".
     */
    private void setupRecyclerViews() {
        ThemeAdapter themeAdapter = new ThemeAdapter(this, imagePaths);
        themeList.setItemAnimator(new DefaultItemAnimator());
        themeList.setAdapter(themeAdapter);

        FrameAdapter frameAdapter = new FrameAdapter(this, previewType);
        frameList.setItemAnimator(new DefaultItemAnimator());
        frameList.setAdapter(frameAdapter);

        durationList.setHasFixedSize(true);
        durationAdapter = new DurationAdapter();
        durationList.setAdapter(durationAdapter);

        themeList.setVisibility(View.VISIBLE);
        frameList.setVisibility(View.GONE);
    }

    /**
     * Launches the preview with the extras onCreate reads: "imageData" for the source paths and
     * "type" for previewType.
     */
    public static void startPreview(Context context, ArrayList<String> imageData, String type) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("type", type);
        intent.putStringArrayListExtra("imageData", imageData);
        context.startActivity(intent);
    }

    public int getFrame() {
        return app.getFrame();
    }

    /**
     * An id of -1 means no frame and clears the overlay; any other id is used as a drawable
     * resource. The id is stored in App, which getFrame and setupData read back.
     */
    public void setFrame(int id) {
        frameIndex = id;
        if (id == -1) {
            frameView.setImageDrawable(null);
        } else {
            frameView.setImageResource(id);
        }
        app.setFrame(id);
    }

    /**
     * A track picked in SongEditActivity is already prepared, so ticks resume directly. Otherwise
     * the bundled track is loaded on a worker thread, which resumes playback when done.
     */
    public void startPlayback() {
        if (app.isFromSdCardAudio) {
            playbackRunnable.resumePlayback();
        } else {
            new MusicLoaderThread().start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reset for every result, before any early return below.
        app.isEditModeEnable = false;

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // For a picked track, the flag stops later startPlayback calls from swapping in
                // the bundled track. The position rewinds, and prepareMusic builds a player from
                // the new music data. Playback stays paused from onPause until the preview is
                // tapped.
                case 101: {
                    app.isFromSdCardAudio = true;
                    playbackPosition = 0;
                    prepareMusic();
                    break;
                }
                default:
                    return;
            }
        } else if (resultCode == Activity.RESULT_CANCELED){
            switch (requestCode) {
                case 101: {
                    break;
                }
                default:
                    return;
            }
        } else {
            return;
        }

        updateTabs();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open bottom sheet; only when the sheet is hidden does it lead to
        // the exit dialog.
        if (bottomSheet.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            updateTabs();
        } else {
            showExitDialog();
        }
    }

    @SuppressLint({"WrongConstant", "NonConstantResourceId"})
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ibTheme:
                selectedTab = "theme";
                updateTabs();
                ((ImageView) findViewById(R.id.iv_theme)).setImageResource(R.drawable.ic_theme_selected);
                ((TextView) findViewById(R.id.tv_theme)).setTextColor(getResources().getColor(R.color.colorPrimary));
                themeList.setVisibility(View.VISIBLE);
                frameList.setVisibility(View.GONE);
                break;
            case R.id.ibFrame:
                selectedTab = "frame";
                updateTabs();
                ((ImageView) findViewById(R.id.iv_frame)).setImageResource(R.drawable.ic_frame_selected);
                ((TextView) findViewById(R.id.tv_frame)).setTextColor(getResources().getColor(R.color.colorPrimary));
                themeList.setVisibility(View.GONE);
                frameList.setVisibility(View.VISIBLE);
                break;
            // Opens the bottom sheet that holds durationList.
            case R.id.ibAddDuration:
                updateTabs();
                ((TextView) findViewById(R.id.tv_time)).setTextColor(getResources().getColor(R.color.colorPrimary));
                ((ImageView) findViewById(R.id.iv_time)).setImageResource(R.drawable.ic_time_selected);
                bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;

            // Hiding the loader lets resumeMusic start the picked track later; the result arrives
            // in onActivityResult under code 101.
            case R.id.iv_music: {
                loaderView.setVisibility(View.GONE);
                startActivityForResult(new Intent(this, SongEditActivity.class), 101);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            }

            case R.id.ibAddMusic: {
                loaderView.setVisibility(View.GONE);
                startActivityForResult(new Intent(this, SongEditActivity.class), 101);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            }

            // Tapping the preview toggles PlaybackRunnable between paused and running.
            case R.id.video_clicker:

                if (playbackRunnable.isPaused()) {
                    playbackRunnable.resumePlayback();
                    return;
                }

                playbackRunnable.pausePlayback();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        app = App.getInstance();
        // Runs before super.onCreate and the layout, so the frame list starts empty before
        // ImageCreatorService is handed the paths and current theme.
        app.videoImages.clear();
        App.isBreak = false;
        imagePaths = getIntent().getStringArrayListExtra("imageData");
        ImageCreatorService.createImages(this, imagePaths, app.getCurrentTheme());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (getIntent().getExtras() != null) {
            previewType = getIntent().getStringExtra("type");
        }
        // initViews must come before setupData and setClickListeners, because both read the view
        // fields it sets.
        initViews();
        setupData();
        setClickListeners();

        ((TextView) findViewById(R.id.tv_theme)).setTextColor(getResources().getColor(R.color.colorPrimary));

        // Read once the frame view is laid out; in onCreate its size is still 0.
        frameView.post(() -> {
            previewWidth = frameView.getWidth();
            previewHeight = frameView.getHeight();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the native player; onPause has already paused it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops the tick chain and the music whenever the activity leaves the foreground; no
        // onResume restarts them.
        playbackRunnable.pausePlayback();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for programmatic setProgress calls too, so displayImage and resetPlayback keep
        // playbackPosition in step through here.
        playbackPosition = progress;

        // During a drag the thumb is clamped to the frames that exist. With 40 ready, dragging to
        // 55 snaps back to 40; that frame is then drawn and the music follows.
        if (isSeeking) {
            seekBar.setProgress(Math.min(progress, seekBar.getSecondaryProgress()));
            displayImage();
            seekMusic();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSeeking = false;
    }

    /**
     * Each tick shows a frame and, unless paused, posts itself again after secondsPerImage × 50
     * ms, for example 100 ms at 2 s per image.
     */
    class PlaybackRunnable implements Runnable {

        boolean paused = false;

        public boolean isPaused() {
            return paused;
        }

        /**
         * Only sets the flag, so a tick already posted still runs once, draws its frame and then
         * stops rescheduling. The play/pause icon fades in over 500 ms, and fillAfter keeps it
         * shown.
         */
        public void pausePlayback() {
            paused = true;
            pauseMusic();

            {
                Animation animation = new AlphaAnimation(0, 1.0f);
                animation.setDuration(500);
                animation.setFillAfter(true);
                playPauseView.startAnimation(animation);

                animation.setAnimationListener(new ShowAnimationListener());
            }
        }

        /**
         * Clears the flag and posts the next tick. The icon fades out, and HideAnimationListener
         * makes it invisible at the end.
         */
        public void resumePlayback() {
            paused = false;
            resumeMusic();

            handler.postDelayed(playbackRunnable, Math.round(secondsPerImage * 50));

            {
                Animation animation = new AlphaAnimation(1.0f, 0);
                animation.setDuration(500);
                animation.setFillAfter(true);
                animation.setAnimationListener(new HideAnimationListener());
                playPauseView.startAnimation(animation);
            }
        }

        /**
         * Rewinds to frame 0 with playback paused. The music is stopped and rebuilt by
         * prepareMusic, so the next start plays from the track's beginning. Setting the seek bar
         * to 0 also writes 0 back through onProgressChanged.
         */
        public void resetPlayback() {
            pausePlayback();
            playbackPosition = 0;

            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }

            prepareMusic();

            playSeekBar.setProgress(playbackPosition);
        }

        @Override
        public void run() {
            displayImage();

            if (!paused) {
                handler.postDelayed(playbackRunnable, Math.round(secondsPerImage * 50));
            }
        }

        /**
         * Shows the icon as the fade-out starts and marks it invisible once the fade ends.
         */
        class HideAnimationListener implements Animation.AnimationListener {
            @Override
            public void onAnimationEnd(Animation animation) {
                playPauseView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
                playPauseView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Makes the icon visible as the fade-in starts, since an earlier fade-out may have left it
         * invisible.
         */
        class ShowAnimationListener implements Animation.AnimationListener {
            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
                playPauseView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Lists the durations as checkable rows, checking the one equal to secondsPerImage.
     */
    private class DurationAdapter extends RecyclerView.Adapter<DurationAdapter.DurationViewHolder> {

        /**
         * Applies a tapped duration to the field, App and the saved preference, then rebinds all
         * rows to move the check. It then rewinds and pauses playback so timing restarts under the
         * new value.
         */
        private void onDurationSelected(float newDuration, @SuppressWarnings("unused") View itemView) {

            secondsPerImage = newDuration;
            app.setSecond(secondsPerImage);
            preferences.edit().putFloat("second", secondsPerImage).apply();
            notifyDataSetChanged();

            try {
                playbackRunnable.resetPlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Index of the current duration, used to scroll the sheet; a value not in the list falls
         * back to row 0.
         */
        public int getSelectedDurationIndex() {
            for (int index = 0; index < durations.length; index++) {
                if (durations[index] == secondsPerImage) {
                    return index;
                }
            }

            return 0;
        }

        @Override
        public DurationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DurationViewHolder(layoutInflater.inflate(R.layout.duration_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(DurationViewHolder holder, int position) {
            final float duration = durations[position];

            // Shows, for example, "2.5 Second", using the default locale's decimal separator.
            holder.durationText.setText(String.format(Locale.getDefault(), "%.1f Second", duration));
            holder.durationText.setChecked(duration == secondsPerImage);

            Timber.d("onBindViewHolder: " + duration + " " + secondsPerImage);
            holder.itemView.setOnClickListener(v -> onDurationSelected(duration, v));
        }

        @Override
        public int getItemCount() {
            return durations.length;
        }

        public class DurationViewHolder extends RecyclerView.ViewHolder {

            CheckedTextView durationText;

            @SuppressLint("ResourceType")
            public DurationViewHolder(View itemView) {
                super(itemView);
                durationText = itemView.findViewById(R.id.checkedTextView);
            }

        }

    }

    /**
     * Scrolls the duration list to the current choice when the sheet becomes fully expanded while
     * playback runs.
     */
    class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {

        }

        @Override
        public void onStateChanged(View view, int newState) {
            if (newState == BottomSheetBehavior.STATE_EXPANDED && playbackRunnable.isPaused() == false) {
                durationList.scrollToPosition(durationAdapter.getSelectedDurationIndex());
            }
        }
    }

    // Copies the bundled default track to a temp file and registers it as the current music.
    class MusicLoaderThread extends Thread {

        @Override
        public void run() {
            try {
                // Any old temp file is deleted, then the raw resource is copied in 1 KB chunks.
                // Try-with-resources closes both streams even if the copy fails.
                StorageUtils.tempDir.mkdirs();
                File tempMusicFile = new File(StorageUtils.tempDir, "temp.mp3");

                if (tempMusicFile.exists()) {
                    StorageUtils.deleteFile(tempMusicFile);
                }

                try (InputStream rawSource = getResources().openRawResource(R.raw.birthday);
                     FileOutputStream tempMusicFileStream = new FileOutputStream(tempMusicFile)) {
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = rawSource.read(buffer)) > 0) {
                        tempMusicFileStream.write(buffer, 0, length);
                    }
                }

                // Preparing a player checks the copied file, synchronously on this worker thread.
                // If it throws, setMusicData is skipped.
                MediaPlayer player = new MediaPlayer();


                player.setDataSource(tempMusicFile.getAbsolutePath());
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.prepare();

                MusicData musicData = new MusicData();
                musicData.path = tempMusicFile.getAbsolutePath();

                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        musicData.duration = mp.getDuration();

                        // This player only reads the duration, so it is released here.
                        mp.release();
                    }
                });

                musicData.title = "temp";

                // Set from this worker thread; ResumeRunnable reads it on the UI thread through
                // prepareMusic.
                app.setMusicData(musicData);

                System.out.println("TAG   DATA " + musicData.duration);

            } catch (Exception e) {
                System.out.println("TAG   DATA " + e.getMessage());
            }

            // Posted even after an exception, so playback starts with or without music.
            runOnUiThread(new ResumeRunnable());
        }

        /**
         * Builds the looping player from the music data just set, then starts the ticks. The music
         * itself waits until the loader is hidden.
         */
        class ResumeRunnable implements Runnable {
            @Override
            public void run() {
                prepareMusic();

                playbackRunnable.resumePlayback();
            }
        }
    }
}
