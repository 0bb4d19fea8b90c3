/*
 * Implements all three AnimationListener callbacks as no-ops, so a subclass can override only the
 * ones it needs.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.utils;

import android.view.animation.Animation;

public class EmptyAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
