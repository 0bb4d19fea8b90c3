// Stand-in for the internal-marketing library's ContextProvider (library not served): holds the
// application context that the App hands over at start.
package com.lw.internalmarkiting;

import android.content.Context;

public final class ContextProvider {

    private static Context context;

    private ContextProvider() {
    }

    public static void init(Context context) {
        ContextProvider.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
