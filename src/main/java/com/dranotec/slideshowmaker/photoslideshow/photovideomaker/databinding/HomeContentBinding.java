/*
 * Holds typed references to the ten home screen views so callers can reach them without lookups.
 * The fields are filled only through the protected constructor, which HomeContentBindingImpl calls
 * with views cast out of its bindings array. The class holds no data and binds nothing itself.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Home screen views: the drawer icon, the create and view video panels, and the rate, info and
 * more-apps entries.
 */
public abstract class HomeContentBinding extends ViewDataBinding {
  /**
   * HomeContentBindingImpl fills this from slot 8, the view with id info.
   */
  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final AppCompatImageView createVideoIcon;

  @NonNull
  public final LinearLayout createVideoLayout;

  @NonNull
  public final LinearLayout moreAppsLayout;

  @NonNull
  public final LinearLayout rateAppLayout;

  @NonNull
  public final LinearLayout viewVideoLayout;

  /**
   * Filled from slot 1, the view with id open_drawer.
   */
  @NonNull
  public final AppCompatImageView openDrawerIcon;

  @NonNull
  public final AppCompatImageView rateAppIcon;

  /**
   * Filled from slot 2, the view with id videoLayout.
   */
  @NonNull
  public final LinearLayout videoLayout;

  /**
   * Filled from slot 6, the view with id viewVideo.
   */
  @NonNull
  public final AppCompatImageView viewVideoIcon;

  /**
   * All ten fields are final and set once. The argument order must match the casts in
   * HomeContentBindingImpl.
   */
  protected HomeContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView infoIcon, AppCompatImageView createVideoIcon,
      LinearLayout createVideoLayout, LinearLayout moreAppsLayout, LinearLayout rateAppLayout,
      LinearLayout viewVideoLayout, AppCompatImageView openDrawerIcon,
      AppCompatImageView rateAppIcon, LinearLayout videoLayout, AppCompatImageView viewVideoIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoIcon = infoIcon;
    this.createVideoIcon = createVideoIcon;
    this.createVideoLayout = createVideoLayout;
    this.moreAppsLayout = moreAppsLayout;
    this.rateAppLayout = rateAppLayout;
    this.viewVideoLayout = viewVideoLayout;
    this.openDrawerIcon = openDrawerIcon;
    this.rateAppIcon = rateAppIcon;
    this.videoLayout = videoLayout;
    this.viewVideoIcon = viewVideoIcon;
  }
}
