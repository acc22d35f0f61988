// Stand-in for XXPermissions 5.x's result callback (com.hjq.permissions.OnPermission).
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** all: every permission asked for was granted. */
    void hasPermission(List<String> granted, boolean all);

    /** never: the user chose not to be asked again. */
    void noPermission(List<String> denied, boolean never);
}
