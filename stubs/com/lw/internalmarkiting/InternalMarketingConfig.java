// Stand-in for the internal-marketing library's config (library not served): ads are off.
package com.lw.internalmarkiting;

public final class InternalMarketingConfig {

    public static boolean enableAds = false;

    private InternalMarketingConfig() {
    }
}
