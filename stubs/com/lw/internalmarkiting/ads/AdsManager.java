// Stand-in for the internal-marketing library's AdsManager (library not served): shows no
// interstitial and runs the continuation at once.
package com.lw.internalmarkiting.ads;

public final class AdsManager {

    private AdsManager() {
    }

    public static void showInterstitial(Runnable next) {
        next.run();
    }

    public static void runAfterAd(Runnable next) {
        next.run();
    }
}
