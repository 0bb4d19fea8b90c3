// Stand-in for TedPermission's permission listener (library not served): a() when every
// permission is granted, b(denied) otherwise.
package com.gun0912.tedpermission;

import java.util.List;

public interface b_2 {

    void a();

    void b(List<String> deniedPermissions);
}
