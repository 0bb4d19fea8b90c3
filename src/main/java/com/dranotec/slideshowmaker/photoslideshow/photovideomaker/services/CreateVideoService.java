/*
 * Turns the prepared slideshow frames into an MP4 with mobile-ffmpeg on the IntentService worker
 * thread. onHandleIntent registers a receiver for cancelling and builds the notification, then
 * calls createVideo. createVideo builds a looped audio track when music is chosen, waits for
 * ImageCreatorService.imagesReady, writes a concat list of frame paths, picks one of three FFmpeg
 * commands and runs it. Progress is read from FFmpeg log lines and sent to the App's
 * ProgressListener. The static volatile isRunning flag is shared by the main-thread receiver and
 * the worker, and decides whether the output is kept or deleted.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.App;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.cache.StorageUtils;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.cache.WorkDirs;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.utils.BitmapUtils;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.utils.ProgressListener;

import debug.log.DebugLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CreateVideoService extends IntentService {
    /**
     * Written by the cancel receiver on the main thread and read by the worker's loops, hence
     * volatile; createVideo sets it back to true at the start of each job.
     */
    public static volatile boolean isRunning = true;
    static String outputPath;
    App app;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private BroadcastReceiver cancelReceiver;
    private File tempAudioFile;
    /**
     * Expected video length in seconds: seconds per image times image count, e.g. 2 × 10 = 20. It
     * feeds -t, the progress percentage and the MediaStore duration.
     */
    private float totalDuration;
    Process ffmpegProcess = null;
    String timeRegex = "\\btime=\\b\\d\\d:\\d\\d:\\d\\d.\\d\\d";

    int progressCount = 0;

    public CreateVideoService() {
        this(CreateVideoService.class.getName());
    }

    public CreateVideoService(String name) {
        super(name);
    }

    /**
     * Each call opens audio.txt in append mode and adds one line, so entries pile up across calls
     * until the file is deleted. The temp folder and file are created if absent, and IOExceptions
     * are only printed.
     */
    public static void appendAudioList(String outString) {
        if (!StorageUtils.tempDir.exists()) {
            StorageUtils.tempDir.mkdirs();
        }
        File file = new File(StorageUtils.tempDir, "audio.txt");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }
        }
        try {
            BufferedWriter buf = new BufferedWriter(new FileWriter(file, true));
            buf.append(outString);
            buf.newLine();
            buf.close();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
    }

    /**
     * Same append scheme as appendAudioList, but for video.txt, the concat list of frame images
     * that createVideo rebuilds for each job.
     */
    public static void appendVideoList(String outString) {
        if (!StorageUtils.tempDir.exists()) {
            StorageUtils.tempDir.mkdirs();
        }
        File file = new File(StorageUtils.tempDir, "video.txt");
        Log.d("FFMPEG", "File append " + outString);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }
        }
        try {
            BufferedWriter buf = new BufferedWriter(new FileWriter(file, true));
            buf.append(outString);
            buf.newLine();
            buf.close();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
    }

     /**
      * Reads the private pid field of the Process implementation by reflection; any failure, such
      * as a class without that field, gives -1.
      */
     static int getProcessId(Process proc){
        int pid;
        try  {
            Field field = proc.getClass().getDeclaredField("pid");
            field.setAccessible(true);
            pid = (int) field.get(proc);
            field.setAccessible(false);
        } catch(Throwable e) {
            pid = -1;
        }
        return pid;
    }

    private void onOutputReady(final String outputPath) {
    }

    /**
     * Runs synchronously on the worker thread, and its steps must keep this order: the audio file
     * and the frame list have to exist before the encode starts.
     */
    private void createVideo() {
        // Done first because all three commands below take the watermark path as an input.
        StorageUtils.prepareAsset(this,"watermark");
        isRunning = true;
        long beginTime = System.currentTimeMillis();
        // Computed before createAudio, which uses it to decide how many times to repeat the track.
        totalDuration = app.getSecond() * app.getSelectedImages().size();
        Log.e("createVideo", "Audio staaaaaart");
        // tempAudioFile is set only here, and only the command branches that also check
        // getMusicData read it.
        if (app.getMusicData() != null) {
            createAudio();
        }
        Log.e("createVideo", "Audio created");
        // Wait until the frames are ready or the job is cancelled
        while (!(!isRunning || ImageCreatorService.imagesReady)) {
        }
        Log.e("createVideo", "video create start");
        String[] complexCommand;
            File f = new File(StorageUtils.tempDir, "video.txt");
            // Deleted because appendVideoList only appends; otherwise the frames of an earlier job
            // would be concatenated too.
            f.delete();
        // Each frame becomes a concat line of the form file '<path>'; the loop stops early once
        // the job is cancelled.
        for (int i = 0;isRunning && i < app.videoImages.size(); i++) {
                appendVideoList(String.format("file '%s'", app.videoImages.get(i)));
            }
        outputPath = new File(StorageUtils.videoOutputDir, buildOutputFileName())
                    .getAbsolutePath();
                    if (app.getMusicData() != null) {
                        // A frame value of -1 means no frame was chosen; the end of createVideo
                        // resets it to -1.
                        if(app.getFrame()!=-1) {
                            // The frame PNG is rendered only when frameFile is absent, and an
                            // existing file is used as it is. Any decode or write exception is
                            // ignored.
                            if (!StorageUtils.frameFile.exists()) {
                                try {
                                    Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), app.getFrame());
                                    // Scaled to the output size so the overlay placed at 0,0
                                    // covers the whole picture.
                                    if (frameBitmap.getWidth() != App.VIDEO_WIDTH || frameBitmap.getHeight() != App.VIDEO_HEIGHT) {
                                        frameBitmap = BitmapUtils.scaleBitmap(frameBitmap, App.VIDEO_WIDTH, App.VIDEO_HEIGHT);
                                    }

                                    OutputStream os = new FileOutputStream(StorageUtils.frameFile);
                                    frameBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                                    os.flush();
                                    os.close();
                                    // Recycled right after compressing to free the bitmap's pixel
                                    // memory before the encode.
                                    frameBitmap.recycle();
                                    System.gc();
                                } catch (Exception e) {

                                }
                            }
                            // Inputs are 0 the frame list, 1 the frame PNG, 2 the watermark and 3
                            // the audio. With 2 seconds per image, -r is 30f / 2 = "15.0". The
                            // frame is laid over the slides at 0,0, then the watermark 5 px in
                            // from the bottom-right corner; for example, a 100 px wide watermark
                            // on a 720 px wide video sits at x = 615. -t cuts the output at
                            // totalDuration, since the looped audio can run longer.
                            complexCommand = new String[]{StorageUtils.getFfmpegPath(this),
                                    "-r", "" + (30f / app.getSecond()), "-f", "concat",
                                    "-safe", "0", "-i", f.getAbsolutePath()
                                    , "-i", StorageUtils.frameFile.getAbsolutePath(), "-i",
                                    StorageUtils.getWatermarkPath(), "-i", tempAudioFile.getAbsolutePath(), "-filter_complex", "[0:v][1:v]overlay=x=0:y=0[frame], [frame][2:v]overlay=x=W-w-5:y=H-h-5",
                                    "-strict", "experimental", "-r", "" + (30f / app.getSecond()), "-t", "" + totalDuration, "-c:v", "libx264", "-preset", "ultrafast",
                                    "-pix_fmt", "yuv420p", "-ac", "2", outputPath};
                        }else {
                            // Like the frame case but without the frame input, so the watermark is
                            // input 1 and the audio input 2; the output rate here is a fixed 30.
                            complexCommand = new String[]{StorageUtils.getFfmpegPath(this),
                                    "-r", "" + (30f / app.getSecond()), "-f", "concat",
                                    "-safe", "0", "-i", f.getAbsolutePath()
                                    , "-i", StorageUtils.getWatermarkPath(), "-i", tempAudioFile.getAbsolutePath(), "-filter_complex", "[0:v][1:v]overlay=x=W-w-5:y=H-h-5",
                                    "-strict", "experimental", "-r", "30", "-t", "" + totalDuration, "-c:v", "libx264", "-preset", "ultrafast",
                                    "-pix_fmt", "yuv420p",  "-ac", "2", outputPath};
                        }
                     } else {
                        // With no music there is no audio input and no -t, so the length follows
                        // the frame list alone.
                        complexCommand = new String[]{StorageUtils.getFfmpegPath(this),
                                "-r", "" + (30f / app.getSecond()), "-f", "concat",
                                "-safe", "0", "-i", f.getAbsolutePath()
                                , "-i", StorageUtils.getWatermarkPath(), "-filter_complex", "[0:v][1:v]overlay=x=W-w-5:y=H-h-5",
                                "-r", "30", "-c:v", "libx264", "-preset", "ultrafast",
                                "-pix_fmt", "yuv420p", outputPath};
                    }
                    // The first entry is not passed on as an argument
                    List<String> newCommand = new ArrayList<>();
                    // Copies indices 1 to length-1, e.g. a 20-entry array gives 19 arguments.
                    for (int i = 0; i < complexCommand.length - 1; i++) {
                        newCommand.add(complexCommand[i + 1]);
                    }
                    String[] executeArray = newCommand.toArray(new String[newCommand.size()]);
                    System.gc();
                    // Config.enableLogCallback is a static setting, so this replaces the callback
                    // set in createAudio; it runs for every log line of the encode.
                    Config.enableLogCallback(new LogCallback() {
                        @Override
                        public void apply(LogMessage message) {
                            Log.e("CreateVideoService ", message.getText());
                            // FFmpeg's "time=hh:mm:ss.xx" is how far the encoding is.
                            Matcher matcher = Pattern.compile(timeRegex).matcher(message.getText());
                            ProgressListener listener = app.getOnProgressReceiver();
                            if (matcher.find() && listener != null) {
                                // substring(5) drops "time=". For time=00:01:05.50 this gives
                                // 0*3600 + 1*60 + 5.50 = 65.5 s, which against a 131 s total
                                // reports 50%.
                                String[] time = matcher.group().substring(5).split(":");
                                float seconds = Integer.parseInt(time[0]) * 3600 + Integer.parseInt(time[1]) * 60 + Float.parseFloat(time[2]);
                                listener.onEncodingProgress(seconds * 100 / totalDuration);
                            }
                        }
                    });
        // Blocks this thread until FFmpeg ends or FFmpeg.cancel() from the receiver stops it; the
        // return value is not read, so the steps below run either way.
        FFmpeg.execute(executeArray);


                    // setProgress(0, 0, false) removes the progress bar. Id 1111 is the same one
                    // that onDestroy and the cancel branch remove.
                    notificationBuilder.setContentText("Video created :" + StorageUtils.formatElapsed(System.currentTimeMillis() - beginTime))
                            .setProgress(0, 0, false);
                    notificationManager.notify(
                            1111,
                            notificationBuilder.build());
                    try {
                        long vidlen = new File(outputPath).length();
                        ContentValues values = new ContentValues();
                        // The absolute path goes into the DATA column; DURATION is in
                        // milliseconds, hence totalDuration * 1000, e.g. 20 s → 20000.
                        values.put(MediaStore.MediaColumns.DATA, outputPath);
                        values.put(MediaStore.MediaColumns.SIZE, vidlen);

                        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
                        values.put(MediaStore.Audio.Media.ARTIST, "" + getResources().getText(R.string.artist_name));
                        values.put(MediaStore.Audio.Media.DURATION, totalDuration * 1000);

                        ContentResolver contentResolver = getContentResolver();
                        // The video is registered in the video collection; any failure here is
                        // swallowed, so completion still proceeds.
                        Uri base = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        if (base != null) {
                            contentResolver.insert(base, values);
                        }
                    } catch (Exception e) {
                    }
                // Below Android 10 the file is also passed to the media scanner, whose callback
                // only logs the result.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    MediaScannerConnection.scanFile(this, new String[]{outputPath}, null,
                            (path, uri) -> {
                                DebugLog.info("Scanned " + path + ":");
                                DebugLog.info("-> uri=%s", uri);
                            });
                }
                    // A cancelled job also reaches this point once FFmpeg stops. Its partial
                    // output and temp files are deleted, while a finished job is reported on the
                    // main thread through ProgressUpdater.
                    if (isRunning) {
                        onOutputReady(outputPath);
                        new Handler(Looper.getMainLooper()).post(new ProgressUpdater(outputPath));
                    } else {
                        notificationManager.cancel(1111);
                        try {
                            StorageUtils.deleteFile(outputPath);
                            StorageUtils.cleanTempFiles();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
        // Clears the chosen frame so the next job has none unless it is set again.
        app.setFrame(-1);
        // Stopping leads to onDestroy, which unregisters the receiver and removes the
        // notification.
        stopSelf();
    }

    /**
     * Timestamp to the second with English month names, whatever the device locale; two jobs in
     * the same second get the same name.
     */
    private String buildOutputFileName() {
        return "video_"
                + new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss",
                Locale.ENGLISH).format(new Date()) + ".mp4";
    }


    /**
     * Appends the track before each check. For a 30 s video and a 12 s track, the check passes at
     * i = 3 (36000 ≥ 30000) after 4 lines, i.e. 48 s of audio. A track of unknown (0) length is
     * listed once.
     */
    private void createAudio() {
        File audioListFile = new File(StorageUtils.tempDir, "audio.txt");
        // Deleted so the appends start a fresh list rather than extending an earlier job's.
        audioListFile.delete();
            // A fixed name, so each job overwrites the previous temp track.
            tempAudioFile = new File(StorageUtils.audioTempDir, "temp.mp3");
            // Repeat the track in the list until it covers the whole video
            for (int i = 0; ; i++) {
                appendAudioList(String.format("file '%s'", app.getMusicData().path));
                Log.e("audio", i + " is D  " + totalDuration * 1000 + "___" + (app.getMusicData().duration) * i);
                // A length of 0 or less also ends the loop, since such a track could never meet
                // the length check.
                if (totalDuration * 1000 <= (app.getMusicData().duration) * i || app.getMusicData().duration <= 0) {
                    // -c copy joins the repeated track without re-encoding; -safe 0 lets the
                    // concat list hold absolute paths.
                    String[] complexCommand = new String[]{StorageUtils.getFfmpegPath(this), "-f", "concat", "-safe", "0", "-i",
                            audioListFile.getAbsolutePath(), "-c", "copy", "-preset", "ultrafast",
                            "-ac", "2", tempAudioFile.getAbsolutePath()};
                    // Only logs; audio building sends no progress to the listener.
                    Config.enableLogCallback(new LogCallback() {
                        @Override
                        public void apply(LogMessage message) {
                            Log.e("CreateVideoService ", message.getText());
                        }
                    });
                    // Drops the executable path, as createVideo does, and blocks until temp.mp3 is
                    // written.
                    FFmpeg.execute(Arrays.copyOfRange(complexCommand, 1, complexCommand.length));
                    break;
                }

            }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onHandleIntent; cancelling 1111 also removes the "Video
        // created" text set at the end of createVideo.
        unregisterReceiver(cancelReceiver);
        notificationManager.cancel(1111);
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // Runs on the IntentService worker thread, where queued intents are handled one at a time.
        app = App.getInstance();

        // A receiver from an earlier intent is replaced, so it is unregistered first.
        if (cancelReceiver != null) {
            unregisterReceiver(cancelReceiver);
        }
        // Runs on the main thread; it only flips isRunning and cancels the running FFmpeg command.
        cancelReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("InchooTutorial", intent.getStringExtra("some_msg"));
                try {
                    // Cleared before cancelling so that, when FFmpeg.execute returns on the
                    // worker, createVideo takes the delete-and-clean branch.
                    isRunning = false;
                    WorkDirs.destroyProcess(ffmpegProcess);
                    FFmpeg.cancel();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        // Any action.MAIN broadcast cancels the current job.
        registerReceiver(cancelReceiver, new IntentFilter("action.MAIN"));
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setContentTitle("Creating Video")
                .setContentText("Making in progress")
                .setSmallIcon(R.drawable.icon);

        // createVideo finishes on this thread before onHandleIntent returns.
        createVideo();
    }

    /**
     * Posted to the main looper so the listener runs on the UI thread; it reports 100% before
     * onVideoReady.
     */
    class ProgressUpdater implements Runnable {
        private final String path;

        ProgressUpdater(String path) {
            this.path = path;
        }

        @Override
        public void run() {
            ProgressListener onProgressReceiver = app
                    .getOnProgressReceiver();
            // With no listener registered, the result is shown only through the notification.
            if (onProgressReceiver != null) {
                onProgressReceiver.onEncodingProgress(100f);
                onProgressReceiver.onVideoReady(path);
            }
        }
    }
}
