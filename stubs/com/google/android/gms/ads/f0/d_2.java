// Stand-in for Google Mobile Ads' rewarded-ad listener (library not served): the callbacks the app
// overrides. The stand-in ad never calls them, since it never has an ad.
package com.google.android.gms.ads.f0;

public interface d_2 {

    void B0(int value);

    void I0();

    void J0();

    void K0();

    void P0();

    void Q();

    void Q0(b_2 reward);

    void S();
}
