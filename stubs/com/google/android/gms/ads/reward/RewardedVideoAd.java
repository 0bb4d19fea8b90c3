// Stand-in for Google Mobile Ads' rewarded video ad (library not served): loads nothing, so
// isLoaded() is always false and showing, pausing, resuming and destroying do nothing.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    public boolean isLoaded() {
        return false;
    }

    public void loadAd(String adUnitId, AdRequest request) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
    }

    public void show() {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    }

    public void pause(Context context) {
    }
}
