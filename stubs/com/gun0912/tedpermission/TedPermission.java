// Stand-in for TedPermission's builder (library not served): checks the permissions; if all are
// granted it calls onPermissionGranted(), otherwise it asks the activity for the missing ones,
// shows the denied message as a toast and calls onPermissionDenied(denied). The answer to the
// request is not awaited.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class TedPermission {

    private static final int REQUEST_CODE = 2000;

    private final Activity activity;
    private PermissionListener listener;
    private String deniedMessage;
    private String[] permissions = new String[0];

    private TedPermission(Activity activity) {
        this.activity = activity;
    }

    public static TedPermission with(Activity activity) {
        return new TedPermission(activity);
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public TedPermission setDeniedMessage(String deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void check() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        // The calling activity's onRequestPermissionsResult gets the user's answer under request
        // code 2000, whereas the library asks from an activity of its own.
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
        if (deniedMessage != null) {
            Toast.makeText(activity, deniedMessage, Toast.LENGTH_LONG).show();
        }
        listener.onPermissionDenied(denied);
    }
}
