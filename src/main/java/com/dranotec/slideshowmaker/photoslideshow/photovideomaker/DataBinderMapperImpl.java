/*
 * Maps a layout resource id to the binding class that wraps that layout; data binding calls
 * getDataBinder when a binding layout is inflated or bound.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.databinding.EmptyLayoutBindingImpl;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.databinding.ExitDialogBindingImpl;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.databinding.HomeContentBindingImpl;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.databinding.MusicPlayerBindingImpl;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.databinding.NavigationDrawerBindingImpl;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.databinding.ToolbarOverviewBindingImpl;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.databinding.VideoItemBindingImpl;

/**
 * The app's data-binding mapper, as the data-binding compiler generates it: the binding class of
 * each binding layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each layout id gets exactly one binding class, and the class names do not follow the
        // layout names (activity_splash gets EmptyLayoutBindingImpl). A new binding layout needs
        // its own branch here.
        if (layoutId == R.layout.activity_splash) {
            return new EmptyLayoutBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_exit) {
            return new ExitDialogBindingImpl(component, view);
        } else if (layoutId == R.layout.drawer_layout) {
            return new NavigationDrawerBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_main) {
            return new HomeContentBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_image_selection) {
            return new ToolbarOverviewBindingImpl(component, view);
        } else if (layoutId == R.layout.layout_video_item) {
            return new VideoItemBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_song_edit) {
            return new MusicPlayerBindingImpl(component, view);
        }
        // Any other layout gives null, which means no binding exists for that id.
        return null;
    }
}
