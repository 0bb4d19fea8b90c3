/*
 * Binds the App singleton's selected-image list for ImageSelectionActivity, reading it fresh on
 * every call instead of keeping a copy. Each row loads its thumbnail with Glide and gets a remove
 * button. The remove button deletes the image from App, informs the optional listener, and rebinds
 * every row. When the activity came from preview and three or fewer images remain, the remove
 * buttons are hidden.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.App;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.activities.ImageSelectionActivity;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.model.MediaItem;

import java.util.ArrayList;

public class SelectedImageAdapter2 extends RecyclerView.Adapter<SelectedImageAdapter2.SelectedImageHolder> {

    final int TYPE_ITEM = 0;
    final int TYPE_PLACEHOLDER = 1;
    ImageSelectionActivity activity;
    public boolean placeholderDisabled = false;
    private RequestManager glide;
    private LayoutInflater inflater;

    private App app;
    private ItemClickListener<Object> listener;

    public SelectedImageAdapter2(ImageSelectionActivity selectImageActivity) {
        this.activity = selectImageActivity;
        app = App.getInstance();
        inflater = LayoutInflater.from(selectImageActivity);
        glide = Glide.with(selectImageActivity);
    }

    private boolean isMinimumReached() {
        // True only when the activity came from preview. With 4 images, remove stays visible;
        // after one removal, 3 remain and the buttons are hidden.
        return app.getSelectedImages().size() <= 3 && activity.fromPreview;
    }

    public MediaItem getItem(int position) {

        ArrayList<MediaItem> list = app.getSelectedImages();
        // An out-of-range position gets a new empty MediaItem instead of throwing.
        if (list.size() <= position) return new MediaItem();

        return list.get(position);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(SelectedImageHolder holder, final int position) {

        int viewType = getItemViewType(position);

        if (viewType == TYPE_PLACEHOLDER) {
            // INVISIBLE keeps the row's space in the layout while hiding its content.
            holder.rootView.setVisibility(View.INVISIBLE);
            return;
        } else {
            holder.rootView.setVisibility(View.VISIBLE);
        }

        final MediaItem image = getItem(position);
        glide.load(image.getPath()).into(holder.thumbnail);

        if (isMinimumReached()) {
            holder.removeButton.setVisibility(View.GONE);
        } else {
            holder.removeButton.setVisibility(View.VISIBLE);
        }

        // The position captured here is refreshed on every bind, because each removal calls
        // notifyDataSetChanged.
        holder.removeButton.setOnClickListener(new RemoveClickListener(image, position));
    }

    @Override
    public SelectedImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view;
        if (getItemViewType(viewType) == TYPE_PLACEHOLDER) {
            view = inflater.inflate(R.layout.linear_select_item, parent, false);
            return new SelectedImageHolder(view);
        }

        // Both view types inflate the same layout, so placeholder rows differ only in how they are
        // bound.
        view = inflater.inflate(R.layout.linear_select_item, parent, false);
        return new SelectedImageHolder(view);

    }


    public void setListener(ItemClickListener<Object> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return app.getSelectedImages().size();
    }

    // Positions past the selected images are placeholders unless placeholders are disabled.
    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        if (placeholderDisabled || position < app.getSelectedImages().size())
            return TYPE_ITEM;
        else return TYPE_PLACEHOLDER;
    }

    public class SelectedImageHolder extends RecyclerView.ViewHolder {

        private ImageView thumbnail;
        private ImageView removeButton;
        private View clickableView;
        View rootView;

        public SelectedImageHolder(View view) {
            super(view);
            this.rootView = view;
            thumbnail = view.findViewById(R.id.ivThumb);
            removeButton = view.findViewById(R.id.ivRemove);
            clickableView = view.findViewById(R.id.clickableView);
        }

    }

    /**
     * Remembers the image and the position from bind time, and uses them to remove the item from
     * App.
     */
    class RemoveClickListener implements View.OnClickListener {

        private final MediaItem image;
        private final int position;

        RemoveClickListener(MediaItem image, int position) {
            this.image = image;
            this.position = position;
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {

            app.getSelectedImages().indexOf(this.image);
            if (activity.fromPreview) {
                // From preview, min_pos drops to the position before the removed one, clamped at
                // 0. Removing position 5 gives 4, and removing position 0 gives 0.
                app.min_pos = Math.min(app.min_pos, Math.max(0, position - 1));
            }
            app.removeSelectedImage(position);
            if (listener != null) {
                // The listener receives the removed item after it has already been taken out of
                // the App list.
                listener.onItemClick(v, image);
            }

            // The removal happens first. The toast only warns that the minimum has now been
            // reached.
            if (isMinimumReached()) {
                Toast.makeText(activity, "At least 3 images require \nif you want to remove this images than add more images.", Toast.LENGTH_LONG).show();
            }
            notifyDataSetChanged();

        }
    }
}
