/*
 * Holds the drawer header's root view typed as a LinearLayout. The private constructor leaves bind
 * as the only way to create one.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Plain view holder for the navigation drawer's header.
 */
public final class NavHeaderMainBinding {
  @NonNull
  private final LinearLayout rootLayout;

  private NavHeaderMainBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
    return new NavHeaderMainBinding((LinearLayout) rootView);
  }
}
