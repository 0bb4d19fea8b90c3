/*
 * Holds the overview panel's root view typed as a VerticalSlidingPanel, the only thing this
 * binding keeps. The private constructor leaves bind as the only way to create one.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.foldergallery.view.VerticalSlidingPanel;

/**
 * Plain view holder for the sliding overview panel of the image selection screen.
 */
public final class OverviewPanelBinding {
  @NonNull
  private final VerticalSlidingPanel rootLayout;

  private OverviewPanelBinding(@NonNull VerticalSlidingPanel rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static OverviewPanelBinding bind(@NonNull View rootView) {
    // rootView must itself be a VerticalSlidingPanel, or this cast throws ClassCastException.
    return new OverviewPanelBinding((VerticalSlidingPanel) rootView);
  }
}
