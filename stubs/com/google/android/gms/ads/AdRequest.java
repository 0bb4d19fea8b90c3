// Stand-in for Google Mobile Ads' ad request and its builder (library not served): an empty
// request; build() makes it.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
