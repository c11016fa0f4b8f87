/*
 * Stand-in for XXPermissions (served by no registry here): the helpers the app calls.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import java.util.List;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean containsPermission(List<String> permissions, String permission) {
        return permissions.contains(permission);
    }

    /** The screen where the user can grant the permissions by hand: this app's settings page. */
    public static Intent getSmartPermissionIntent(Activity activity, List<String> permissions) {
        // Always the app details page in this stub, whatever the permissions; XXPermissions picks
        // a page that fits the permissions.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
    }
}
