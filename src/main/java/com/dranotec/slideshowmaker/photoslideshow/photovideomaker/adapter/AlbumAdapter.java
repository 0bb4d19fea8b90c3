/*
 * Shows the photo albums held by the App singleton as a RecyclerView, sorted by album id without
 * regard to case, and tracks one selected album through App's selected folder id. The constructor
 * takes a one-time snapshot of the album ids and preselects the first one. Binding reads each
 * album's first item for its title and thumbnail. A click stores the new selection in App, informs
 * an optional listener, and then redraws every row so the checkbox follows the selection.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.App;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.model.MediaItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {

    public static final String TAG = "q";
    /**
     * Snapshot of the album keys taken in the constructor, and row position i maps to
     * albumIds.get(i); albums that App adds or drops later show up only in a newly built adapter.
     */
    private ArrayList<String> albumIds;
    private ItemClickListener<Object> clickListener;
    private App app;
    private LayoutInflater inflater;
    RequestManager glideManager;

    public AlbumAdapter(Context context) {
        glideManager = Glide.with(context);
        app = App.getInstance();
        Log.i(TAG, "AlbumAdapterById : got application");
        HashMap<String, ArrayList<MediaItem>> allAlbum = app.getAllAlbum();
        Log.i(TAG, "AlbumAdapterById : got all Album : " + allAlbum);
        albumIds = new ArrayList<>(allAlbum.keySet());
        // Sorting ignores case, so keys "b", "A", "c" end up in the order "A", "b", "c".
        Collections.sort(albumIds, CaseInsensitiveComparator.INSTANCE);
        // Building the adapter always replaces any earlier selection with the first sorted album;
        // with no albums, the selection is left as it was.
        if (albumIds.size() > 0)
            app.setSelectedFolderId(albumIds.get(0));

        inflater = LayoutInflater.from(context);
    }

    /**
     * Throws IndexOutOfBoundsException for any index outside 0 to getItemCount() - 1.
     */
    public String getAlbumIdAt(int i) {
        return albumIds.get(i);
    }

    /**
     * Holds the folder id and first item that were current at bind time, so a click reports
     * exactly what the row showed.
     */
    class AlbumClickListener implements View.OnClickListener {

        private final String folderId;
        private final MediaItem album;

        AlbumClickListener(final String folderId, final MediaItem album) {
            this.folderId = folderId;
            this.album = album;
        }

        @Override
        public void onClick(View view) {
            // The selection is stored before the listener runs, so the listener already sees the
            // new folder id in App.
            app.setSelectedFolderId(folderId);
            if (clickListener != null) {
                clickListener.onItemClick(view, album);
            }
            // A full refresh is used because the row that was checked before can be at any
            // position.
            notifyDataSetChanged();
        }
    }
    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        String folderId = getAlbumIdAt(position);
        // Each listed album must hold at least one item, or get(0) throws. That first item
        // supplies the title and thumbnail and is what the click listener receives.
        MediaItem first = app.getImageByAlbum(folderId).get(0);
        holder.titleText.setSelected(true);
        holder.titleText.setText(first.folderName);
        glideManager.load(first.getPath()).centerCrop().into(holder.thumbnail);

        // Album ids are unique set keys, so at most one row matches the selected id and is
        // checked.
        holder.selectCheckBox.setChecked(folderId.equals(app.getSelectedFolderId()));

        holder.clickableView.setOnClickListener(new AlbumClickListener(folderId, first));

        // The selection overlay is shown exactly when the checkbox is checked.
        if (holder.selectCheckBox.isChecked()) {
            holder.selectView.setVisibility(View.VISIBLE);
        } else {
            holder.selectView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return albumIds.size();
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {

        CheckBox selectCheckBox;
        View selectView;
        ImageView thumbnail;
        TextView titleText;
        View view;
        private View clickableView;

        public AlbumViewHolder(View view) {
            super(view);
            this.view = view;
            selectCheckBox = view.findViewById(R.id.cbSelect);
            selectView = view.findViewById(R.id.select_view);
            thumbnail = view.findViewById(R.id.imageView1);
            titleText = view.findViewById(R.id.textView1);
            clickableView = view.findViewById(R.id.clickableView);
        }
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new AlbumViewHolder(inflater.inflate(R.layout.items, viewGroup, false));
    }

    /**
     * With a null listener, clicks still change the selection and refresh the list.
     */
    public void setOnItemClickListener(ItemClickListener<Object> clickListener) {
        this.clickListener = clickListener;
    }
}
