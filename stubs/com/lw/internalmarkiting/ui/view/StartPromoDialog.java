// Stand-in for the internal-marketing library's start promo dialog (library not served): shows
// nothing.
package com.lw.internalmarkiting.ui.view;

import android.app.Activity;

public final class StartPromoDialog {

    private StartPromoDialog() {
    }

    public static void show(Activity activity) {
    }
}
