// Stand-in for the internal-marketing library's PrivacyUtils (library not served): opens the
// privacy policy page in a browser.
package com.lw.internalmarkiting.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class PrivacyUtils {

    private static final String PRIVACY_POLICY_URL = "https://www.example.com/privacy-policy";

    private PrivacyUtils() {
    }

    public static void openPrivacyPolicy(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY_URL)));
    }
}
