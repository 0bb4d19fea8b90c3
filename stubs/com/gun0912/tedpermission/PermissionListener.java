// Stand-in for TedPermission's permission listener (library not served): onPermissionGranted()
// when every permission is granted, onPermissionDenied(denied) otherwise.
package com.gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
