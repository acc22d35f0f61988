// Stand-in for XXPermissions 5.x's permission check (com.hjq.permissions.PermissionUtils, obfuscated e).
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

public class e {
    /** Whether permission is granted. */
    public static boolean c(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
