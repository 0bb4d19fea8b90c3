/*
 * Looks up a toolbar's title, back, done and next views under a RelativeLayout root and keeps them
 * in final fields. The constructor is private, so bind is the only way to build one. bind searches
 * the given view for each id in turn. It then either returns the filled binding or throws with the
 * resource name of the first id it could not find.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;

public final class ToolbarBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarDone;

  @NonNull
  public final TextView toolbarNext;

  private ToolbarBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView toolbarTitle,
      @NonNull ImageView toolbarBack, @NonNull ImageView toolbarDone,
      @NonNull TextView toolbarNext) {
    this.rootLayout = rootLayout;
    this.toolbarTitle = toolbarTitle;
    this.toolbarBack = toolbarBack;
    this.toolbarDone = toolbarDone;
    this.toolbarNext = toolbarNext;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // The first missing view stores its id and breaks out to the error below.
    int id;
    missingId: {
      TextView toolbarTitle = rootView.findViewById(R.id.toolabr_title);
      if (toolbarTitle == null) {
        id = R.id.toolabr_title;
        break missingId;
      }
      ImageView toolbarBack = rootView.findViewById(R.id.toolbar_back);
      if (toolbarBack == null) {
        id = R.id.toolbar_back;
        break missingId;
      }
      ImageView toolbarDone = rootView.findViewById(R.id.toolbar_done);
      if (toolbarDone == null) {
        id = R.id.toolbar_done;
        break missingId;
      }
      TextView toolbarNext = rootView.findViewById(R.id.toolbar_next);
      if (toolbarNext == null) {
        id = R.id.toolbar_next;
        break missingId;
      }
      // The cast assumes rootView itself is the RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ToolbarBinding((RelativeLayout) rootView, toolbarTitle, toolbarBack, toolbarDone,
          toolbarNext);
    }
    // This line is reached only through a break, so id is always set. For example, if toolbar_done
    // is missing, the title and back views found earlier are discarded, and the message names
    // toolbar_done.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
