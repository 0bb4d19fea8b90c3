/*
 * Exposes the music player screen's members as final fields so screen code can reach them without
 * lookups. MusicPlayerBindingImpl supplies every value through the protected constructor, casting
 * each one from a slot of its bindings array. The class binds no data itself.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mohammedalaa.seekbar.DoubleValueSeekBarView;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.foldergallery.view.MarkerView;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.foldergallery.view.WaveformView;

/**
 * Music player views: track list, playback buttons, range seek bar, waveform with start and end
 * markers, and an included toolbar.
 */
public abstract class MusicPlayerBinding extends ViewDataBinding {
  /**
   * endMarker and startMarker come from slots 13 and 12, the views with ids endmarker and
   * startmarker.
   */
  @NonNull
  public final MarkerView endMarker;

  @NonNull
  public final AppCompatTextView endTextView;

  @NonNull
  public final AppCompatImageView ffwdButton;

  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final AppCompatImageView rewButton;

  @NonNull
  public final RecyclerView musicList;

  /**
   * Filled from slot 6, the view with id seekBar.
   */
  @NonNull
  public final DoubleValueSeekBarView seekBar;

  @NonNull
  public final MarkerView startMarker;

  @NonNull
  public final AppCompatTextView startTextView;

  /**
   * This is null when the toolbar slot was empty, because MusicPlayerBindingImpl calls
   * ToolbarBinding.bind only for a non-null slot.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final AppCompatTextView musicNameView;

  /**
   * Typed as a plain View, so widget methods need a cast. It comes from slot 3, the view with id
   * viewPlayerBg.
   */
  @NonNull
  public final View playerBackground;

  /**
   * Filled from slot 11, the view with id waveform.
   */
  @NonNull
  public final WaveformView waveformView;

  /**
   * toolbarBinding wraps an included toolbar rather than a single view. The other arguments are
   * views taken straight from the layout.
   */
  protected MusicPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MarkerView endMarker, AppCompatTextView endTextView, AppCompatImageView ffwdButton,
      AppCompatImageView playButton, AppCompatImageView rewButton, RecyclerView musicList,
      DoubleValueSeekBarView seekBar, MarkerView startMarker, AppCompatTextView startTextView,
      ToolbarBinding toolbarBinding, AppCompatTextView musicNameView, View playerBackground,
      WaveformView waveformView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endMarker = endMarker;
    this.endTextView = endTextView;
    this.ffwdButton = ffwdButton;
    this.playButton = playButton;
    this.rewButton = rewButton;
    this.musicList = musicList;
    this.seekBar = seekBar;
    this.startMarker = startMarker;
    this.startTextView = startTextView;
    this.toolbarBinding = toolbarBinding;
    this.musicNameView = musicNameView;
    this.playerBackground = playerBackground;
    this.waveformView = waveformView;
  }
}
