/*
 * Shows App's selected images as a grid, followed by one extra add-more tile. The adapter calls
 * App.getSelectedImages() each time it needs data, so that list is shared state and is never
 * copied here. A remove button deletes an entry from the list, lowers app.min_pos, and sets
 * App.isBreak before refreshing. The add-more tile opens ImageSelectionActivity in edit mode.
 * moveItem swaps two entries and animates the move.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.App;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.activities.ImageSelectionActivity;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.model.MediaItem;

import java.util.ArrayList;
import java.util.Collections;

import debug.log.DebugLog;

public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.SelectedImageViewHolder> {

    final int ITEM_TYPE = 0;
    final int ADD_TYPE = ITEM_TYPE + 1;
    Context context;
    private App app;
    private LayoutInflater inflater;
    private RequestManager glide;
    private ItemClickListener<Object> listener;

    public SelectedImageAdapter(Context context) {
        app = App.getInstance();
        inflater = LayoutInflater.from(context);
        glide = Glide.with(context);
        this.context = context;
    }

    /**
     * An index at or past the end, such as the add-more position, returns a new empty MediaItem
     * instead of throwing.
     */
    public MediaItem getItem(int i) {

        ArrayList<MediaItem> selectedImages = app.getSelectedImages();
        if (selectedImages.size() <= i)
            return new MediaItem();
        else
            return selectedImages.get(i);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final SelectedImageViewHolder holder,
                                 @SuppressLint("RecyclerView") final int i) {

        // The last position holds the "add more" tile
        if (i == app.getSelectedImages().size()) {
            holder.addMoreLayout.setVisibility(View.VISIBLE);
            holder.mainLayout.setVisibility(View.GONE);
        } else {
            holder.addMoreLayout.setVisibility(View.GONE);
            holder.mainLayout.setVisibility(View.VISIBLE);
            // onCreateViewHolder can leave the root invisible, so image rows make it visible
            // again.
            holder.rootView.setVisibility(View.VISIBLE);
            MediaItem item = getItem(i);

            glide.load(item.getPath())
                    .into(holder.thumbImage);

            // The count includes the add-more tile, so a value of 2 or less means one image or
            // none. With 1 image the count is 2 and the button is hidden; with 2 images the count
            // is 3 and it is shown.
            if (getItemCount() <= 2) {
                holder.removeButton.setVisibility(View.GONE);
            } else {
                holder.removeButton.setVisibility(View.VISIBLE);
            }

            // i and item are captured at bind time; the notifyDataSetChanged after each removal
            // rebinds every row, so the captured indices stay in step with the list.
            holder.removeButton.setOnClickListener(view -> onRemoveClicked(i, item, view));
        }

        // Every holder gets this listener, but the tile is only visible at the last position.
        holder.addMoreLayout.setOnClickListener(view -> onAddMoreClicked(view));
    }

    private void onRemoveClicked(int i, MediaItem image, View view) {
        DebugLog.log("" + i + image);
        // Keeps the smallest value seen. For example, with min_pos 5, removing i = 3 gives min(5,
        // max(0, 2)) = 2, and removing i = 0 gives 0.
        app.min_pos = Math.min(app.min_pos, Math.max(0, i - 1));
        App.isBreak = true;
        // The image is removed before the listener runs, so the listener sees the shortened list.
        app.removeSelectedImage(i);
        if (listener != null) {
            listener.onItemClick(view, image);
        }
        notifyDataSetChanged();
    }

    private void onAddMoreClicked(View view) {
        app.isEditModeEnable = true;
        ImageSelectionActivity.wasPaused = true;
        Intent intent = new Intent(context, ImageSelectionActivity.class);
        // A non-Activity context needs NEW_TASK to start an activity, and CLEAR_TOP finishes any
        // activities above an existing ImageSelectionActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public SelectedImageAdapter.SelectedImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = inflater.inflate(R.layout.selecteditem_grid, viewGroup, false);
        SelectedImageViewHolder viewHolder = new SelectedImageViewHolder(view);
        if (getItemViewType(viewType) == ADD_TYPE) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        return viewHolder;
    }

    /**
     * Both indices must be image positions; an index equal to the list size, which is the add-more
     * tile, makes Collections.swap throw.
     */
    public synchronized void moveItem(int from, int to) {
        Collections.swap(app.getSelectedImages(), from, to);
        notifyItemMoved(from, to);
    }

    @Override
    public int getItemCount() {
        // One extra slot for the add-more tile, so an empty selection still yields 1 row.
        return app.getSelectedImages().size() + 1;
    }

    public class SelectedImageViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        private final ImageView thumbImage;
        private final ImageView removeButton;
        private final View mainLayout;
        private final View addMoreLayout;

        public SelectedImageViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.thumbImage = view.findViewById(R.id.imgV_thumb);
            this.removeButton = view.findViewById(R.id.imgView_remove);
            mainLayout = view.findViewById(R.id.rv_main);
            addMoreLayout = view.findViewById(R.id.rv_addmore);
        }
    }


    public void setOnItemClickListener(ItemClickListener<Object> listener) {
        this.listener = listener;
    }

}
