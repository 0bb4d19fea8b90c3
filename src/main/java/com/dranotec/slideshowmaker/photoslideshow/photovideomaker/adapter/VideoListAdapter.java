/*
 * Lists VideoItem rows and supports a multi-select mode. A long click toggles selection. A plain
 * click also toggles while any item is selected, and otherwise plays the video. selectedCount
 * caches how many items are selected: toggleSelection and deleteItem update it step by step, while
 * setItems, selectAll and deleteSelected recount it. Deleting removes files from disk, scans their
 * paths, and deletes any MediaStore entry found. The listener is called without a null check, so
 * setListener must come before selection or delete calls.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lw.internalmarkiting.ContextProvider;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.activities.VideoPlayActivity;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.databinding.VideoItemBinding;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.cache.StorageUtils;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.model.VideoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {

    private ArrayList<VideoItem> items;
    private final Context context;
    /**
     * Must match the number of items whose selected flag is set. Every path that changes flags
     * also updates this count.
     */
    private int selectedCount;
    private SelectionListener listener;

    public VideoListAdapter(Context context, ArrayList<VideoItem> files) {
        this.items = files;
        this.context = context;
    }


    public int getSelectedCount() {
        return selectedCount;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows a newer list of the same videos; selected items keep counting.
     */
    public void setItems(ArrayList<VideoItem> files) {
        this.items = files;
        selectedCount = countSelected();
        notifyDataSetChanged();
    }

    public void selectAll() {
        // Items that are not selectable keep their current state.
        items.stream().filter(VideoItem::isSelectable).forEach(videoItem -> videoItem.setSelected(true));
        selectedCount = countSelected();
        listener.onSelectionChanged();
        notifyDataSetChanged();
    }

    public void deleteSelected() {

        // The paths are gathered before the loop, so files that failed to delete are scanned too.
        String[] selectedPaths = items.stream().filter(VideoItem::isSelected).map(VideoItem::getPath).toArray(String[]::new);

        Iterator<VideoItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            VideoItem videoItem = iterator.next();
            if (videoItem.isSelected()) {
                File file = new File(videoItem.getPath());
                if (file.exists()) {
                    if (file.delete()) {
                        // Removing through the iterator avoids changing the list directly while it
                        // is being traversed.
                        iterator.remove();
                    }
                }
            }
        }

        // After each path is scanned, a non-null uri means the media store has an entry for it,
        // and that entry is deleted.
        MediaScannerConnection.scanFile(ContextProvider.getContext(), selectedPaths, null, (path, uri) -> {
            if (uri != null) {
                ContextProvider.getContext().getContentResolver().delete(uri, null, null);
            }
        });

        // Items whose deletion failed stay selected and keep counting.
        selectedCount = countSelected();
        listener.onSelectionChanged();
        notifyDataSetChanged();
    }

    private int countSelected() {
        return (int) items.stream().filter(VideoItem::isSelected).count();
    }

    public void clearSelection() {

        items.stream().filter(VideoItem::isSelected).forEach(videoItem -> videoItem.setSelected(false));
        // The count is set straight to 0 and the listener is not informed.
        selectedCount = 0;
        notifyDataSetChanged();
    }

    /**
     * An item is removed from the list only when its file existed and was deleted. Only then is
     * selectedCount lowered, never below zero, and the removal notified.
     */
    public void deleteItem(int position) {

        VideoItem item = items.get(position);
        File file = new File(item.getPath());
        if (file.exists()) {
            if (file.delete()) {
                if (item.isSelected()) {
                    if (selectedCount > 0) {
                        selectedCount--;
                    }
                }
                items.remove(position);
                notifyItemRemoved(position);
            }
        }

        // The scan runs whether or not the file was deleted, and the listener is always notified
        // afterwards.
        MediaScannerConnection.scanFile(ContextProvider.getContext(), new String[]{item.getPath()}, null, (path, uri) -> {
            if (uri != null) {
                ContextProvider.getContext().getContentResolver().delete(uri, null, null);
            }
        });


        listener.onSelectionChanged();

    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new VideoViewHolder(VideoItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {

        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface SelectionListener {
        void onSelectionChanged();

        void onSelectionCleared();

        void onItemRemove(int position);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        private final VideoItemBinding binding;
        private VideoItem item;

        public VideoViewHolder(VideoItemBinding b) {
            super(b.getRoot());
            this.binding = b;
        }

        private void onRemoveClicked(View view) {
            // Only reports the holder's current adapter position; nothing is removed here.
            listener.onItemRemove(getAdapterPosition());
        }

        private boolean onItemLongClick(View view) {
            toggleSelection();
            return true;
        }

        private void onItemClicked(VideoItem item, View view) {

            // While anything is selected, a click toggles selection instead of starting playback.
            if (selectedCount > 0) toggleSelection();
            else VideoPlayActivity.start(context, item.path);
        }

        /**
         * Flips the flag and adjusts the count. Going from 1 to 0 calls onSelectionCleared; going
         * from 1 to 2 calls onSelectionChanged.
         */
        private void toggleSelection() {

            item.setSelected(!item.isSelected());
            if (item.isSelected()) {
                selectedCount++;
            } else {
                selectedCount--;
            }

            if (selectedCount == 0) {
                listener.onSelectionCleared();
            } else {
                listener.onSelectionChanged();
            }

            VideoListAdapter.this.notifyDataSetChanged();

        }

        @SuppressLint("WrongConstant")
        public void bind(VideoItem item) {

            // The item is stored so toggleSelection acts on the row that is currently bound.
            this.item = item;

            binding.durationText.setText(StorageUtils.formatDuration(item.duration));

            Glide.with(ContextProvider.getContext()).load(item.path).centerCrop().into(binding.thumbnailImage);

            binding.titleText.setText(item.name);

            binding.thumbnailIcon.setOnClickListener(VideoListAdapter.VideoViewHolder.this::onRemoveClicked);
            binding.itemLayout.setOnLongClickListener(VideoListAdapter.VideoViewHolder.this::onItemLongClick);

            binding.checkBox.setChecked(item.isSelected());

            // The checkbox is shown only for selected items, so it also acts as the selection
            // marker.
            if (item.isSelected()) {
                binding.checkBox.setVisibility(View.VISIBLE);
            } else {
                binding.checkBox.setVisibility(View.GONE);
            }

            // Set again on every bind so a recycled holder plays or toggles its current item.
            binding.itemLayout.setOnClickListener(view -> onItemClicked(item, view));
        }


    }

}
