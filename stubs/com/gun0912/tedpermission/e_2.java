// Stand-in for TedPermission's builder (library not served): checks the permissions; if all are
// granted it calls a(), otherwise it asks the activity for the missing ones, shows the denied
// message as a toast and calls b(denied). The answer to the request is not awaited.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class e_2 {

    private static final int REQUEST_CODE = 2000;

    private final Activity activity;
    private b_2 listener;
    private String deniedMessage;
    private String[] permissions = new String[0];

    private e_2(Activity activity) {
        this.activity = activity;
    }

    public static e_2 k(Activity activity) {
        return new e_2(activity);
    }

    public e_2 c(b_2 listener) {
        this.listener = listener;
        return this;
    }

    public e_2 b(String deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    public e_2 d(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void e() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.a();
            return;
        }
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
        if (deniedMessage != null) {
            Toast.makeText(activity, deniedMessage, Toast.LENGTH_LONG).show();
        }
        listener.b(denied);
    }
}
