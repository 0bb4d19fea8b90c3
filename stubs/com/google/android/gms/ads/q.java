// Stand-in for Google Mobile Ads' entry point (library not served): a(context) hands out the
// rewarded video ad stand-in, which never has an ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.f0.c_2;

public final class q {

    private q() {
    }

    public static c_2 a(Context context) {
        return new c_2();
    }
}
