/*
 * Gives typed access to the views of one video list item and inflates that item layout. A subclass
 * sets the fields once through the protected constructor. The static inflate methods are the entry
 * points: the three-argument form supplies the default component from DataBindingUtil and
 * delegates to the four-argument form, which inflates layout_video_item through inflateInternal.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;

/**
 * Views of one video list item: checkbox, card, thumbnail, play icon, title and duration.
 */
public abstract class VideoItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView thumbnailIcon;

  @NonNull
  public final AppCompatImageView playIcon;

  /**
   * thumbnailImage is a ShapeableImageView, while thumbnailIcon and playIcon are
   * AppCompatImageViews.
   */
  @NonNull
  public final ShapeableImageView thumbnailImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView durationText;

  protected VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkBox, ConstraintLayout itemLayout, CardView cardView,
      AppCompatImageView thumbnailIcon, AppCompatImageView playIcon,
      ShapeableImageView thumbnailImage, AppCompatTextView titleText,
      AppCompatTextView durationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.itemLayout = itemLayout;
    this.cardView = cardView;
    this.thumbnailIcon = thumbnailIcon;
    this.playIcon = playIcon;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    this.durationText = durationText;
  }

  /**
   * Inflates with the default component from DataBindingUtil. As with LayoutInflater, attachToRoot
   * true needs a non-null root.
   */
  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A null default component is accepted, since the four-argument form takes a @Nullable
    // component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed as Object and passed to inflateInternal unchanged.
   */
  @NonNull
  @Deprecated
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_video_item. That layout must yield a VideoItemBinding, or the returned cast
    // fails.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_video_item, root, attachToRoot, component);
  }
}
