/*
 * Lets the user pick a song, listen to it and trim it. A tap in the list calls selectSong, which
 * resets the range, starts readLevels on a worker thread and plays the song. The seek bar callback
 * keeps startMs and endMs current and redraws through showRange. onDoneClicked runs the FFmpeg cut
 * on a worker thread and passes the result back on the UI thread to onCutFinished. The single
 * MediaPlayer is released before each new song and on every way out of the screen.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.activities;

import android.database.Cursor;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.lw.internalmarkiting.ui.activities.BaseActivity;
import com.mohammedalaa.seekbar.DoubleValueSeekBarView;
import com.mohammedalaa.seekbar.OnDoubleValueSeekBarChangeListener;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.App;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.databinding.MusicPlayerBinding;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.databinding.ToolbarBinding;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.cache.StorageUtils;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.model.MusicData;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The music chooser: lists the device's songs and plays the one tapped; the range seek bar picks
 * the part to keep. Done cuts that part with FFmpeg into the audio temp folder, makes it App's
 * music and finishes with RESULT_OK; back finishes with RESULT_CANCELED.
 */
public class SongEditActivity extends BaseActivity<MusicPlayerBinding> {

    /**
     * Step for rewind and fast-forward in milliseconds; skip clamps the result to the song's
     * length.
     */
    private static final int SKIP_MS = 5000;

    /**
     * Filled once by loadSongs before the adapter is created, and not changed afterwards.
     */
    private final ArrayList<MusicData> songs = new ArrayList<>();
    private SongAdapter adapter;
    private MediaPlayer player;
    /**
     * Null until a song is tapped; readLevels compares against it to drop levels decoded for an
     * earlier song.
     */
    private MusicData selectedSong;
    /**
     * Kept range in milliseconds of the song; set by selectSong and by the seek bar callback.
     */
    private int startMs;
    private int endMs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_song_edit;
    }

    @Override
    protected void init() {
        ToolbarBinding toolbar = binding.toolbarBinding;
        toolbar.toolbarTitle.setText(R.string.song_edit_title);
        toolbar.toolbarNext.setVisibility(View.GONE);
        toolbar.toolbarDone.setVisibility(View.VISIBLE);
        toolbar.toolbarBack.setOnClickListener(v -> onBackPressed());
        toolbar.toolbarDone.setOnClickListener(v -> onDoneClicked());

        // Songs are loaded before the adapter is set, so the adapter's first item count already
        // includes them.
        loadSongs();
        adapter = new SongAdapter();
        binding.musicList.setAdapter(adapter);

        binding.playButton.setOnClickListener(v -> togglePlayback());
        binding.rewButton.setOnClickListener(v -> skip(-SKIP_MS));
        binding.ffwdButton.setOnClickListener(v -> skip(SKIP_MS));
        // Only value changes are used; the touch start and stop callbacks are left empty.
        binding.seekBar.setOnRangeSeekBarViewChangeListener(new OnDoubleValueSeekBarChangeListener() {
            @Override
            public void onValueChanged(DoubleValueSeekBarView seekBar, int min, int max, boolean fromUser) {
                startMs = min;
                endMs = max;
                showRange();
            }

            @Override
            public void onStartTrackingTouch(DoubleValueSeekBarView seekBar, int min, int max) {
            }

            @Override
            public void onStopTrackingTouch(DoubleValueSeekBarView seekBar, int min, int max) {
            }
        });
    }

    /**
     * Reads the device's songs from the media store, by title.
     */
    private void loadSongs() {
        String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DURATION};
        try (Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Audio.Media.TITLE + " ASC")) {
            // A null cursor adds nothing and leaves the list empty.
            while (cursor != null && cursor.moveToNext()) {
                MusicData song = new MusicData();
                song.path = cursor.getString(0);
                song.title = cursor.getString(1);
                // Column indexes follow the projection; duration is read as milliseconds.
                song.duration = cursor.getLong(2);
                songs.add(song);
            }
        }
    }

    /**
     * Shows the song, sets the range to the whole song, reads its levels and plays it from the
     * start.
     */
    private void selectSong(MusicData song) {
        // Frees the previous song's player before a new one is made.
        releasePlayer();
        selectedSong = song;
        binding.musicNameView.setText(song.title);
        startMs = 0;
        // Duration is cast to int, and the seek bar works in milliseconds from 0 to that value.
        endMs = (int) song.duration;
        binding.seekBar.setMinValue(0);
        binding.seekBar.setMaxValue(endMs);
        binding.seekBar.setCurrentMinValue(startMs);
        binding.seekBar.setCurrentMaxValue(endMs);
        showRange();
        // Decoding runs on its own thread while the playback below starts.
        readLevels(song);

        player = new MediaPlayer();
        try {
            player.setDataSource(song.path);
            // prepare() is synchronous, so the UI thread waits until the file is ready to play.
            player.prepare();
            player.start();
        } catch (IOException e) {
            // After a failure the player is null, so the play, rewind and forward buttons do
            // nothing. The song stays selected, so Done still cuts it.
            e.printStackTrace();
            releasePlayer();
        }
        // Runs on both paths, so the icon shows "play" when playback could not start.
        showPlayState();
    }

    /**
     * Clears the waveform, then on a worker thread decodes the song with FFmpeg to mono 16-bit
     * PCM at 1 kHz in the audio temp folder and hands its samples to the waveform, if the song is
     * still the chosen one.
     */
    private void readLevels(MusicData song) {
        // Cleared first, so the previous song's waveform does not stay on screen while the new one
        // decodes.
        binding.waveformView.setSamples(null);
        final File pcm = new File(StorageUtils.audioTempDir, "levels_" + System.currentTimeMillis() + ".pcm");
        // Mono at 1000 samples a second gives one sample per millisecond. Big-endian 16-bit output
        // matches ByteBuffer's default order, so a 3-minute song gives 180000 samples from 360000
        // bytes.
        final String[] command = {"-i", song.path, "-vn", "-ac", "1", "-ar", "1000", "-f", "s16be",
                pcm.getAbsolutePath()};
        new Thread(() -> {
            short[] samples = null;
            // Return code 0 means success; any other code leaves samples null.
            if (FFmpeg.execute(command) == 0) {
                byte[] bytes = new byte[(int) pcm.length()];
                try (DataInputStream in = new DataInputStream(new FileInputStream(pcm))) {
                    in.readFully(bytes);
                    // Two bytes per sample; an odd trailing byte is dropped.
                    samples = new short[bytes.length / 2];
                    ByteBuffer.wrap(bytes).asShortBuffer().get(samples);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The temp file is deleted whether or not decoding worked.
            pcm.delete();
            final short[] levels = samples;
            runOnUiThread(() -> {
                // If another song was tapped in the meantime, these levels are thrown away; null
                // levels leave the waveform empty.
                if (song == selectedSong) {
                    binding.waveformView.setSamples(levels);
                }
            });
        }).start();
    }

    private void togglePlayback() {
        // There is no player before the first song or after a failed load, so the tap is ignored.
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        showPlayState();
    }

    /**
     * Moves the playback position by deltaMs, staying within the song.
     */
    private void skip(int deltaMs) {
        if (player == null) {
            return;
        }
        int position = player.getCurrentPosition() + deltaMs;
        // Clamped to the range 0 to duration: at 2000 ms, rewind gives -3000, which seeks to 0.
        player.seekTo(Math.max(0, Math.min(position, (int) selectedSong.duration)));
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void showPlayState() {
        boolean playing = player != null && player.isPlaying();
        binding.playButton.setImageResource(playing
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /**
     * Shows the chosen range in the two times, on the waveform and with the markers.
     */
    private void showRange() {
        binding.startTextView.setText(StorageUtils.formatDuration(startMs));
        binding.endTextView.setText(StorageUtils.formatDuration(endMs));
        // Duration is 0 until a song is chosen, because the seek bar callback can fire before
        // then.
        int duration = selectedSong != null ? (int) selectedSong.duration : 0;
        binding.waveformView.setRange(startMs, endMs, duration);
        // Markers follow the waveform, so each call moves them with the current range.
        placeMarker(binding.startMarker, startMs);
        placeMarker(binding.endMarker, endMs);
    }

    /**
     * Centres the marker on the waveform at the given position of the song.
     */
    private void placeMarker(View marker, int ms) {
        float x = binding.waveformView.getX() + binding.waveformView.millisToPixels(ms);
        // Subtracting half the width centres the marker on the point. A marker that is not laid
        // out yet has width 0, so its left edge sits on the point.
        marker.setX(x - marker.getWidth() / 2f);
    }

    /**
     * Cuts the chosen range to an MP3 in the audio temp folder on a worker thread.
     */
    private void onDoneClicked() {
        // Done does nothing until a song is chosen.
        if (selectedSong == null) {
            return;
        }
        // Example: a range of 1500 to 4000 gives length 2500 and the arguments -ss 1.500 and -t
        // 2.500.
        final int lengthMs = endMs - startMs;
        // Captured so the job keeps this song's title even if another song is tapped while it
        // runs.
        final MusicData song = selectedSong;
        final File output = new File(StorageUtils.audioTempDir,
                "music_" + System.currentTimeMillis() + ".mp3");
        // -ss before -i makes FFmpeg seek the input before decoding. -t limits the output to the
        // kept length, and -vn drops video streams so only audio is encoded to MP3.
        final String[] command = {"-ss", toSeconds(startMs), "-i", song.path,
                "-t", toSeconds(lengthMs), "-vn", "-c:a", "libmp3lame", output.getAbsolutePath()};
        new Thread(() -> {
            int result = FFmpeg.execute(command);
            // An empty output file counts as failure even when FFmpeg returns 0.
            boolean success = result == 0 && output.length() > 0;
            runOnUiThread(() -> onCutFinished(success, output, lengthMs, song.title));
        }).start();
    }

    private void onCutFinished(boolean success, File output, int lengthMs, String title) {
        // On failure the screen stays open, so the user can change the range and try again.
        if (!success) {
            Toast.makeText(this, R.string.song_edit_cut_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        MusicData musicData = new MusicData();
        musicData.path = output.getAbsolutePath();
        // The duration is the kept length, not the length of the whole song.
        musicData.duration = lengthMs;
        musicData.title = title;
        // App's music is replaced only after a successful cut.
        App.getInstance().setMusicData(musicData);
        releasePlayer();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Milliseconds as FFmpeg seconds, e.g. 1500 -> "1.500".
     */
    private static String toSeconds(int ms) {
        // Locale.US keeps the decimal point a '.' in every locale, because FFmpeg would misread a
        // comma.
        return String.format(Locale.US, "%.3f", ms / 1000f);
    }

    @Override
    public void onBackPressed() {
        // Does not call super; the player is released, App's music is left as it was, and finish
        // is called directly.
        releasePlayer();
        setResult(RESULT_CANCELED);
        finish();
    }

    private class SongAdapter extends RecyclerView.Adapter<SongHolder> {

        @Override
        public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.music_list_item, parent, false);
            return new SongHolder(view);
        }

        @Override
        public void onBindViewHolder(SongHolder holder, int position) {
            MusicData song = songs.get(position);
            holder.title.setText(song.title);
            // The listener captures the bound song, so a tap selects the song that row shows.
            holder.itemView.setOnClickListener(v -> selectSong(song));
        }

        @Override
        public int getItemCount() {
            return songs.size();
        }
    }

    private static class SongHolder extends RecyclerView.ViewHolder {

        final TextView title;

        SongHolder(View view) {
            super(view);
            title = view.findViewById(R.id.music_title);
        }
    }
}
