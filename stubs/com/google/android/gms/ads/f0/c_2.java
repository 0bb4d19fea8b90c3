// Stand-in for Google Mobile Ads' rewarded video ad (library not served): loads nothing, so D()
// (is an ad loaded) is always false and showing, pausing, resuming and destroying do nothing.
package com.google.android.gms.ads.f0;

import android.content.Context;

import com.google.android.gms.ads.f_2;

public class c_2 {

    public boolean D() {
        return false;
    }

    public void E(String adUnitId, f_2 request) {
    }

    public void F(Context context) {
    }

    public void G(Context context) {
    }

    public void H() {
    }

    public void I(d_2 listener) {
    }

    public void J(Context context) {
    }
}
