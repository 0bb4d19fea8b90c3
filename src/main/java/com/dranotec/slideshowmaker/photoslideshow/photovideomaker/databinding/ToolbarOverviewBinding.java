/*
 * Abstract holder for a toolbar screen: a FrameLayout, a ConstraintLayout root, and two nested
 * bindings, one for an overview panel and one ToolbarBinding. A subclass resolves these and passes
 * them in. The constructor initialises ViewDataBinding first and then stores each one in a public
 * final field.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarOverviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final OverviewPanelBinding overviewPanelBinding;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  protected ToolbarOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ConstraintLayout constraintRoot, OverviewPanelBinding overviewPanelBinding,
      ToolbarBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.constraintRoot = constraintRoot;
    this.overviewPanelBinding = overviewPanelBinding;
    this.toolbarBinding = toolbarBinding;
  }
}
