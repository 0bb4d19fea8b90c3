/*
 * Shows a splash layout and, once the screen has stayed resumed for 2500 ms, asks AdManager to
 * show an ad and then opens MainActivity. The delayed step is posted in onResume and removed in
 * onPause, so leaving early cancels it and a later return restarts the full 2500 ms wait.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lw.internalmarkiting.ads.AdManager;
import com.lw.internalmarkiting.ui.activities.BaseActivity;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.databinding.EmptyViewBinding;

public class SplashActivity extends BaseActivity<EmptyViewBinding> {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable navigateRunnable = this::onSplashDelayElapsed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(navigateRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(navigateRunnable, 2500);
    }

    private void onSplashDelayElapsed() {
        AdManager.showAdThen(this::openMainActivity);
    }

    private void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing takes the splash off the back stack, so Back from MainActivity does not come
        // back here.
        finish();
    }
}
