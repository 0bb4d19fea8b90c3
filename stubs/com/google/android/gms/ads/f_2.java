// Stand-in for Google Mobile Ads' ad request and its builder a_2 (library not served): an empty
// request; d() builds it.
package com.google.android.gms.ads;

public final class f_2 {

    private f_2() {
    }

    public static final class a_2 {

        public f_2 d() {
            return new f_2();
        }
    }
}
