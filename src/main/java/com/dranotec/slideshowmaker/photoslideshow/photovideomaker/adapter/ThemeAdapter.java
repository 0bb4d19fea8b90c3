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

/**
 * Lists every ThemeType. Choosing one deletes the old theme's folder, clears the cached frames,
 * restarts the preview and starts frame generation for the new theme.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {

    private final App app;
    private final PreviewActivity activity;
    private final ArrayList<ThemeType> themes;
    private final LayoutInflater inflater;
    private final ArrayList<String> imagePaths;

    public ThemeAdapter(PreviewActivity activity, ArrayList<String> imagePath) {
        this.activity = activity;
        this.app = App.getInstance();
        // Row positions follow ThemeType's declaration order. Names and icons below are picked by
        // position 0 to 6, so reordering the enum changes what each row shows.
        this.themes = new ArrayList<>(Arrays.asList(ThemeType.values()));
        this.inflater = LayoutInflater.from(activity);
        this.imagePaths = imagePath;
    }

    private void updateThemeAsync(String oldTheme) {
        // Each call starts a new thread. Deletions are not ordered against each other or against
        // frame generation.
        new ThemeUpdateThread(oldTheme).start();
    }

    private void onThemeClicked(int position, View view) {
        // Tapping the current theme does nothing.
        if (themes.get(position) != app.selectedTheme) {
            // The old theme name must be read before selectedTheme is reassigned below.
            updateThemeAsync(app.selectedTheme.toString());
            // Cached frames are cleared before the preview restarts and new frames are generated.
            app.videoImages.clear();
            app.selectedTheme = themes.get(position);
            app.setCurrentTheme(app.selectedTheme.toString());
            activity.restartPreview();
            ImageCreatorService.createImages(app, imagePaths, app.getCurrentTheme());
            // Records the position that drives the highlighted icon in onBindViewHolder.
            app.setLastThemePosition(position);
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
            selectCheckBox = (CheckBox) view.findViewById(R.id.cbSelect1);
            mainLayout = (LinearLayout) view.findViewById(R.id.rv_main);
            thumbnail = (ImageView) view.findViewById(R.id.ivThumb1);
            nameText = (TextView) view.findViewById(R.id.tvThemeName1);
        }
    }

    /**
     * Maps positions 0 to 6 to plain icons. Any other position leaves the holder's previous image
     * in place.
     */
    private void setThemeIcon(Integer i, ImageView image) {
        if (i.intValue() == 0) {
            image.setImageResource(R.drawable.btn_shine);
        }
        if (i.intValue() == 1) {
            image.setImageResource(R.drawable.ic_fade);
        }
        if (i.intValue() == 2) {
            image.setImageResource(R.drawable.ic_circle);
        }
        if (i.intValue() == 3) {
            image.setImageResource(R.drawable.ic_drower);
        }
        if (i.intValue() == 4) {
            image.setImageResource(R.drawable.ic_push);
        }
        if (i.intValue() == 5) {
            image.setImageResource(R.drawable.ic_fence);
        }
        if (i.intValue() == 6) {
            image.setImageResource(R.drawable.ic_slice);
        }
    }

    /**
     * Maps positions 0 to 6 to highlighted icons, in the same order as setThemeIcon.
     */
    private void setSelectedThemeIcon(Integer i, ImageView image) {
        if (i.intValue() == 0) {
            image.setImageResource(R.drawable.btn_shine_seleted);
        }
        if (i.intValue() == 1) {
            image.setImageResource(R.drawable.ic_fade_selected);
        }
        if (i.intValue() == 2) {
            image.setImageResource(R.drawable.ic_circle_selected);
        }
        if (i.intValue() == 3) {
            image.setImageResource(R.drawable.ic_drower_selected);
        }
        if (i.intValue() == 4) {
            image.setImageResource(R.drawable.ic_push_selected);
        }
        if (i.intValue() == 5) {
            image.setImageResource(R.drawable.ic_fence_selected);
        }
        if (i.intValue() == 6) {
            image.setImageResource(R.drawable.ic_slice_selected);
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(ThemeViewHolder i, @SuppressLint("RecyclerView") final int i2) {
        ThemeType theme = themes.get(i2);

        if (i2 == 0) {
            i.nameText.setText("Shuffle");
        }
        if (i2 == 1) {
            i.nameText.setText("Fade");
        }
        if (i2 == 2) {
            i.nameText.setText("Circle In-Out");
        }
        if (i2 == 3) {
            i.nameText.setText("Drawer");
            i.thumbnail.setImageResource(R.drawable.ic_drower);
        }
        if (i2 == 4) {
            i.nameText.setText("Push");
            i.thumbnail.setImageResource(R.drawable.ic_push);
        }
        if (i2 == 5) {
            i.nameText.setText("Fence");
            i.thumbnail.setImageResource(R.drawable.ic_fence);
        }
        if (i2 == 6) {
            i.nameText.setText("Slice");
            i.thumbnail.setImageResource(R.drawable.ic_slice);
        }
        // Overwrites any thumbnail set just above, so the icon always comes from setThemeIcon.
        setThemeIcon(Integer.valueOf(i2), i.thumbnail);
        // The icon highlight follows lastThemePosition, while the checkbox follows selectedTheme.
        // onThemeClicked updates both together.
        if (i2 == app.getLastThemePosition()) {
            setSelectedThemeIcon(Integer.valueOf(app.getLastThemePosition()), i.thumbnail);
        }
        i.selectCheckBox.setChecked(theme == app.selectedTheme);
        i.mainLayout.setOnClickListener(view -> onThemeClicked(i2, view));
    }

    @Override
    public ThemeAdapter.ThemeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ThemeAdapter.ThemeViewHolder(inflater.inflate(R.layout.movie_theme_items, viewGroup, false));
    }

    /**
     * Holds only the theme name, so deleting the folder needs no reference to the adapter.
     */
    static class ThemeUpdateThread extends Thread {
        private final String themeName;

        ThemeUpdateThread(String themeName) {
            this.themeName = themeName;
        }

        @Override
        public void run() {
            StorageUtils.deleteThemeFolder(themeName);
        }

    }

}
