/*
 * Stand-in for the native core (libcore's native library, which can't be had here): a Robolectric
 * shadow of libcore.Libcore, registered for every run in robolectric.properties. authIP checks what
 * it was given and answers through the listener that addListener registered, as the native side
 * does: onSuccess(user, password, SOCKS host, SOCKS port) taken from its arguments, or onFail with
 * the reason it can't use them.
 */
package nativestub;

import libcore.AuthListener;
import libcore.Libcore;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(value = Libcore.class, isInAndroidSdk = false)
public class ShadowLibcore {
    private static volatile AuthListener listener;

    /**
     * Robolectric runs this in place of Libcore's own static initializer, so nothing the real
     * class does when loaded happens here.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void addListener(AuthListener authListener) {
        listener = authListener;
    }

    /**
     * Arguments as the app passes them: user, city, country, line sn, line server, device id, the
     * time the line is held in seconds, the line's IP, its SOCKS address "host:port", password.
     */
    @Implementation
    protected static void authIP(String user, String city, String country, String sn, String server, String deviceId,
                                 String seconds, String deviceIp, String forward, String password) {
        AuthListener target = listener;
        if (target == null) return;
        String reason = null;
        int colon = forward == null ? -1 : forward.lastIndexOf(':');
        String host = colon > 0 ? forward.substring(0, colon) : "";
        String port = colon > 0 ? forward.substring(colon + 1) : "";
        if (user == null || user.isEmpty()) reason = "no user";
        else if (password == null || password.isEmpty()) reason = "no password";
        else if (sn == null || sn.isEmpty()) reason = "no line";
        else if (host.isEmpty() || !port.matches("\\d{1,5}") || Integer.parseInt(port) > 65535) reason = "bad SOCKS address: " + forward;
        else if (seconds == null || !seconds.matches("\\d+") || Long.parseLong(seconds) <= 0) reason = "bad hold time: " + seconds;
        if (reason != null) target.onFail(reason);
        else target.onSuccess(user, password, host, port);
    }

    @Resetter
    public static void reset() {
        listener = null;
    }
}
