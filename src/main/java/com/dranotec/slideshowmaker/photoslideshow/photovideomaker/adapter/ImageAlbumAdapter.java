/*
 * Shows the images of the album whose id App holds as the selected folder. It reads App's album
 * map on every bind and every count rather than keeping its own list, so the grid follows a folder
 * change only after the caller notifies the adapter. A tap adds the image to App's selection,
 * which raises its imageCount, then redraws that cell so the count appears, and then calls the
 * listener.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.App;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.model.MediaItem;

/**
 * The images of the album App has selected. A tap adds the image to the selection and tells the
 * listener; each image shows how many times it is selected.
 */
public class ImageAlbumAdapter extends RecyclerView.Adapter<ImageAlbumAdapter.ImageViewHolder> {

    private final App app;
    private final LayoutInflater inflater;
    private final RequestManager glide;
    private ItemClickListener<Object> clickListener;

    public ImageAlbumAdapter(Context context) {
        app = App.getInstance();
        inflater = LayoutInflater.from(context);
        glide = Glide.with(context);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ImageViewHolder(inflater.inflate(R.layout.image_grid_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // The list is looked up again on each bind through the selected folder id.
        MediaItem item = app.getImageByAlbum(app.getSelectedFolderId()).get(position);
        glide.load(item.getPath()).centerCrop().into(holder.thumbnail);
        holder.countText.setText(String.valueOf(item.imageCount));
        // The count is hidden at 0 and shown otherwise, for example "2" for an image picked twice.
        holder.countText.setVisibility(item.imageCount > 0 ? View.VISIBLE : View.GONE);
        holder.clickableView.setOnClickListener(view -> {
            app.addSelectedImage(item);
            // Only this cell is rebound, and the rebind reads the raised count.
            notifyItemChanged(position);
            // The listener is optional; with none set, the tap still selects the image.
            if (clickListener != null) {
                clickListener.onItemClick(view, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return app.getImageByAlbum(app.getSelectedFolderId()).size();
    }

    public void setOnItemClickListener(ItemClickListener<Object> clickListener) {
        this.clickListener = clickListener;
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {

        final ImageView thumbnail;
        final TextView countText;
        final View clickableView;

        ImageViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.ivThumb);
            countText = view.findViewById(R.id.tvSelectedCount);
            clickableView = view.findViewById(R.id.clickableView);
        }
    }
}
