/*
 * Offers frame overlays for the preview screen. Picking one writes it as a PNG, scaled to the
 * video size, into StorageUtils.frameFile. The current frame id is kept on PreviewActivity through
 * getFrame and setFrame, and the last picked row position is kept in App. Because of that, a click
 * only needs to refresh the old row and the new row. Entry -1 is the no-frame choice: it updates
 * the selection, but no file is written for it.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.App;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.activities.PreviewActivity;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.cache.StorageUtils;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.utils.BitmapUtils;

import java.io.FileOutputStream;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {

    /**
     * Filled only when the frame name is "birth": index 0 holds -1 for no frame, followed by eight
     * drawable ids, for nine rows in all.
     */
    private int[] frameResIds;
    private App app;
    private LayoutInflater inflater;
    /**
     * The activity owns the current frame id that both binding and clicks compare against.
     */
    PreviewActivity activity;

    public FrameAdapter(PreviewActivity context, String frameName) {
        if ("birth".equals(frameName))
            this.frameResIds = new int[]{
                    -1,
                    R.drawable.frame1,
                    R.drawable.frame2,
                    R.drawable.frame3,
                    R.drawable.frame4,
                    R.drawable.frame5,
                    R.drawable.frame6,
                    R.drawable.frame7,
                    R.drawable.frame8
            };

        activity = context;
        app = App.getInstance();
        inflater = LayoutInflater.from(context);
    }


    /**
     * The row position is used directly as the array index.
     */
    public int getFrameResId(int i) {
        return frameResIds[i];
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, int position) {
        int frameResId = getFrameResId(position);

        // FIT_XY stretches the frame preview to fill the thumbnail without keeping its aspect
        // ratio.
        holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide
                .with(app)
                .load(frameResId)
                .into(holder.thumbnail);
        Log.i("FRAME_DEBUG", "onBindViewHolder: " + activity.getFrame());
        holder.checkBox.setChecked(frameResId == activity.getFrame());
        // The lambda captures this row's id and position at bind time.
        holder.clickableView.setOnClickListener(view -> applyFrame(frameResId, position, view));
    }

    private void applyFrame(int frameResId, int position, View view) {
        // Tapping the frame that is already current does nothing.
        if (frameResId != activity.getFrame()) {
            // The frame is set first, so the rebinds queued below compare against the new id and
            // tick the right checkbox.
            activity.setFrame(frameResId);
            if (frameResId != -1) {
                // Both the old row and the new row are refreshed, and the new position is then
                // remembered so the next click can refresh it.
                this.notifyItemChanged(app.getLastFramePosition());
                this.notifyItemChanged(position);
                app.setLastFramePosition(position);
                // The previous frame file is deleted before the new one is written.
                StorageUtils.deleteFile(StorageUtils.frameFile);
                try {
                    // The frame is scaled to the video size so the overlay covers the whole
                    // video.
                    Bitmap bitmap = BitmapUtils.scaleBitmap(BitmapFactory.decodeResource(activity.getResources(), frameResId), App.VIDEO_WIDTH, App.VIDEO_HEIGHT);
                    // try-with-resources closes the stream even if compress or flush throws.
                    try (FileOutputStream outputStream = new FileOutputStream(StorageUtils.frameFile)) {
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        outputStream.flush();
                    }
                    // Recycling frees the pixel memory once it has been written; the bitmap must
                    // not be used after this.
                    bitmap.recycle();
                    System.gc();
                } catch (Exception e) {
                    e.printStackTrace();
                    // No partial frame file is left: CreateVideoService renders a missing one.
                    StorageUtils.deleteFile(StorageUtils.frameFile);
                }
            } else {
                // For the no-frame entry, only the two rows and the remembered position change.
                this.notifyItemChanged(app.getLastFramePosition());
                this.notifyItemChanged(position);
                app.setLastFramePosition(position);
            }
        }
    }

    @Override
    public FrameAdapter.FrameViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FrameAdapter.FrameViewHolder(inflater.inflate(R.layout.movie_frame_items, viewGroup, false));
    }


    @Override
    public int getItemCount() {
        return frameResIds.length;
    }


    public static class FrameViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;
        private ImageView thumbnail;
        private View clickableView;

        public FrameViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.cbSelect);
            thumbnail = view.findViewById(R.id.ivThumb);
            clickableView = view.findViewById(R.id.clickableView);
        }
    }
}
