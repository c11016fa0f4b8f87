/*
 * Stand-in for XXPermissions (served by no registry here): starts a screen for a result through
 * whatever can start it.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;

public final class StartActivityManager {
    private StartActivityManager() {
    }

    public interface StartActivityDelegate {
        void startActivityForResult(Intent intent, int requestCode);
    }

    public static class StartActivityDelegateActivityImpl implements StartActivityDelegate {
        private final Activity activity;

        public StartActivityDelegateActivityImpl(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void startActivityForResult(StartActivityDelegate delegate, Intent intent, int requestCode) {
        delegate.startActivityForResult(intent, requestCode);
    }
}
