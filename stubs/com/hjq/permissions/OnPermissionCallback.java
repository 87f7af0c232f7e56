// Stand-in for the XXPermissions callback: told which permissions were granted and which denied.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** all is true when every requested permission is granted. */
    void onGranted(List<String> granted, boolean all);

    /** never is true when a denied runtime permission may no longer be asked for. */
    void onDenied(List<String> denied, boolean never);
}
