// Stand-in for the internal-marketing library's AdManager (library not served): shows no ad and
// runs the continuation at once.
package com.lw.internalmarkiting.ads;

public final class AdManager {

    private AdManager() {
    }

    public static void showAdThen(Runnable next) {
        next.run();
    }

    public static void showAd() {
    }
}
