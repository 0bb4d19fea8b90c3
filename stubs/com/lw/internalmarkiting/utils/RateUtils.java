// Stand-in for the internal-marketing library's RateUtils (library not served): opens the app's
// store page.
package com.lw.internalmarkiting.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class RateUtils {

    private RateUtils() {
    }

    public static void rateApp(Activity activity) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
