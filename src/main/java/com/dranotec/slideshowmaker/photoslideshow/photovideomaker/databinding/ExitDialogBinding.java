/*
 * Abstract holder for the views of an exit dialog: two NativeAdView slots named top and bottom,
 * and cancel, quit and rate-us buttons. A subclass finds these views and passes them in. The
 * constructor initialises ViewDataBinding first and then stores each view in a public final field.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lw.internalmarkiting.ui.view.NativeAdView;

public abstract class ExitDialogBinding extends ViewDataBinding {
  @NonNull
  public final NativeAdView nativeBottomAd;

  @NonNull
  public final NativeAdView nativeTopAd;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button quitButton;

  @NonNull
  public final Button rateUsButton;

  protected ExitDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NativeAdView nativeBottomAd, NativeAdView nativeTopAd, Button cancelButton, Button quitButton,
      Button rateUsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nativeBottomAd = nativeBottomAd;
    this.nativeTopAd = nativeTopAd;
    this.cancelButton = cancelButton;
    this.quitButton = quitButton;
    this.rateUsButton = rateUsButton;
  }
}
