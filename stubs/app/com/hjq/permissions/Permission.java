/*
 * Stand-in for XXPermissions (served by no registry here): the permission names the app asks for.
 */
package com.hjq.permissions;

public final class Permission {
    public static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";

    private Permission() {
    }
}
