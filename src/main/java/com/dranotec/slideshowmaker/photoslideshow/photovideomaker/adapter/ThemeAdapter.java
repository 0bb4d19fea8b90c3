/*
 * Lists every ThemeType as a selectable transition in the preview screen. Choosing a different
 * theme deletes the old theme's folder on a background thread and clears App.videoImages. It then
 * stores the new theme in App, restarts the preview, and asks ImageCreatorService to build the
 * images again for that theme. The chosen theme is held in app.selectedTheme and the highlighted
 * icon row in App's last theme position, so binding reads both and a click refreshes every row.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.App;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.activities.PreviewActivity;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.services.ImageCreatorService;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.cache.StorageUtils;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.theme.ThemeType;

import java.util.ArrayList;
import java.util.Arrays;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {

    private final App app;
    private final PreviewActivity activity;
    /**
     * Themes follow ThemeType declaration order, so a position equals the enum ordinal; the name
     * and icon tables below cover positions 0 to 6.
     */
    private final ArrayList<ThemeType> themes;
    private final LayoutInflater inflater;
    /**
     * Held by reference and passed to ImageCreatorService on every theme change.
     */
    private final ArrayList<String> imagePaths;

    public ThemeAdapter(PreviewActivity activity, ArrayList<String> imagePaths) {
        this.activity = activity;
        this.app = App.getInstance();
        this.themes = new ArrayList<>(Arrays.asList(ThemeType.values()));
        this.inflater = LayoutInflater.from(activity);
        this.imagePaths = imagePaths;
    }

    /**
     * Each call starts a new thread and returns at once, without waiting for the deletion to
     * finish.
     */
    private void deleteThemeFolderAsync(String oldTheme) {
        new DeleteThemeFolderThread(oldTheme).start();
    }

    private void onThemeClicked(int position, View view) {
        // Tapping the theme that is already selected does nothing.
        if (themes.get(position) != app.selectedTheme) {
            // The old theme name is read before selectedTheme is overwritten.
            deleteThemeFolderAsync(app.selectedTheme.toString());
            // Cleared before the preview restarts and new images are requested.
            app.videoImages.clear();
            app.selectedTheme = themes.get(position);
            app.setCurrentTheme(app.selectedTheme.toString());
            activity.restartPreview();
            ImageCreatorService.createImages(app, imagePaths, app.getCurrentTheme());
            // The position is recorded so that the rebinds below draw the selected icon on this
            // row.
            app.setLastThemePosition(position);
            // A full refresh is used because the previously selected row can be anywhere in the
            // list.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    public static class ThemeViewHolder extends RecyclerView.ViewHolder {

        CheckBox selectCheckBox;
        LinearLayout mainLayout;
        private ImageView thumbnail;
        private TextView nameText;

        public ThemeViewHolder(View view) {
            super(view);
            selectCheckBox = view.findViewById(R.id.cbSelect1);
            mainLayout = view.findViewById(R.id.rv_main);
            thumbnail = view.findViewById(R.id.ivThumb1);
            nameText = view.findViewById(R.id.tvThemeName1);
        }
    }

    /**
     * Maps positions 0 to 6 to their plain icons; any other position sets no image.
     */
    private void setThemeIcon(int i, ImageView image) {
        if (i == 0) {
            image.setImageResource(R.drawable.btn_shine);
        }
        if (i == 1) {
            image.setImageResource(R.drawable.ic_fade);
        }
        if (i == 2) {
            image.setImageResource(R.drawable.ic_circle);
        }
        if (i == 3) {
            image.setImageResource(R.drawable.ic_drower);
        }
        if (i == 4) {
            image.setImageResource(R.drawable.ic_push);
        }
        if (i == 5) {
            image.setImageResource(R.drawable.ic_fence);
        }
        if (i == 6) {
            image.setImageResource(R.drawable.ic_slice);
        }
    }

    /**
     * Same mapping as setThemeIcon, but using the selected-state drawables.
     */
    private void setSelectedThemeIcon(int i, ImageView image) {
        if (i == 0) {
            image.setImageResource(R.drawable.btn_shine_seleted);
        }
        if (i == 1) {
            image.setImageResource(R.drawable.ic_fade_selected);
        }
        if (i == 2) {
            image.setImageResource(R.drawable.ic_circle_selected);
        }
        if (i == 3) {
            image.setImageResource(R.drawable.ic_drower_selected);
        }
        if (i == 4) {
            image.setImageResource(R.drawable.ic_push_selected);
        }
        if (i == 5) {
            image.setImageResource(R.drawable.ic_fence_selected);
        }
        if (i == 6) {
            image.setImageResource(R.drawable.ic_slice_selected);
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(ThemeViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ThemeType theme = themes.get(position);

        // Names are chosen by position, not by the ThemeType value; the icons for 3 to 6 set here
        // are set again by setThemeIcon below.
        if (position == 0) {
            holder.nameText.setText("Shuffle");
        }
        if (position == 1) {
            holder.nameText.setText("Fade");
        }
        if (position == 2) {
            holder.nameText.setText("Circle In-Out");
        }
        if (position == 3) {
            holder.nameText.setText("Drawer");
            holder.thumbnail.setImageResource(R.drawable.ic_drower);
        }
        if (position == 4) {
            holder.nameText.setText("Push");
            holder.thumbnail.setImageResource(R.drawable.ic_push);
        }
        if (position == 5) {
            holder.nameText.setText("Fence");
            holder.thumbnail.setImageResource(R.drawable.ic_fence);
        }
        if (position == 6) {
            holder.nameText.setText("Slice");
            holder.thumbnail.setImageResource(R.drawable.ic_slice);
        }
        setThemeIcon(position, holder.thumbnail);
        // The highlighted icon follows the remembered position while the checkbox below follows
        // selectedTheme; onThemeClicked updates both together.
        if (position == app.getLastThemePosition()) {
            setSelectedThemeIcon(app.getLastThemePosition(), holder.thumbnail);
        }
        holder.selectCheckBox.setChecked(theme == app.selectedTheme);
        holder.mainLayout.setOnClickListener(view -> onThemeClicked(position, view));
    }

    @Override
    public ThemeAdapter.ThemeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ThemeAdapter.ThemeViewHolder(inflater.inflate(R.layout.movie_theme_items, viewGroup, false));
    }

    /**
     * A static nested class, so the thread holds no reference to the adapter or the activity.
     */
    static class DeleteThemeFolderThread extends Thread {
        private final String themeName;

        DeleteThemeFolderThread(String themeName) {
            this.themeName = themeName;
        }

        @Override
        public void run() {
            StorageUtils.deleteThemeFolder(themeName);
        }

    }

}
