/*
 * Stand-in for XXPermissions (served by no registry here): with(context).permission(list)
 * .request(callback), handed on to utilcode's PermissionUtils, which asks the system.
 */
package com.hjq.permissions;

import android.content.Context;
import com.blankj.utilcode.util.PermissionUtils.FullCallback;
import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions() {
    }

    /**
     * The context is ignored here, unlike in XXPermissions, where with keeps the context for the
     * request.
     */
    public static XXPermissions with(Context context) {
        return new XXPermissions();
    }

    public XXPermissions permission(List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        com.blankj.utilcode.util.PermissionUtils.permission(permissions.toArray(new String[0]))
                .callback(new FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        callback.onGranted(granted, granted.containsAll(permissions));
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        List<String> all = new ArrayList<>(denied);
                        for (String p : deniedForever) if (!all.contains(p)) all.add(p);
                        callback.onDenied(all, !deniedForever.isEmpty());
                    }
                })
                .request();
    }
}
