/*
 * An Intent subclass whose constructor builds an empty Intent and adds no state.
 */
package com.velbenor.easypermission;

import android.content.Intent;

public class EasyPermissionInit extends Intent {
    public EasyPermissionInit() {
        super();
    }
}
