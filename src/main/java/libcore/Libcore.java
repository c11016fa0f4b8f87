/*
 * Static entry points into a Go library reached through the go.Seq bridge. They cover core setup,
 * logging, hashing, archive extraction, HTTP clients, sing-box instances, connection tests, an IP
 * authorisation call and registration of an AuthListener. Loading the class first touches Seq and
 * then runs _init, so every native entry point depends on that static block having run. The nested
 * proxy classes wrap objects implemented in Go so they can be handed to Java code as ordinary
 * interface instances. Each proxy holds a Go reference number and forwards its methods to native
 * code.
 */
package libcore;

import go.Seq;

public abstract class Libcore {
    static {
        // Seq.touch must come first so the bridge is set up before _init runs on the Go side.
        Seq.touch();
        _init();
    }

    /**
     * No instances are made; every member is static.
     */
    private Libcore() {
    }

    private static native void _init();

    /**
     * Does nothing itself, but calling it forces this class to initialise and run the static block
     * above; Auth's static block uses it that way.
     */
    public static void touch() {
    }

    public static native void addListener(AuthListener listener);

    /**
     * All ten values, seconds included, cross into Go as strings; a failure on the Go side
     * surfaces as a thrown Exception.
     */
    public static native void authIP(String userId, String city, String country, String sn, String server, String deviceId, String seconds, String deviceIp, String forward, String password) throws Exception;

    public static native void forceGc();

    public static native long getBuildTime();

    public static native long getExpireTime();

    public static native void initCore(String process, String cachePath, String internalAssets, String externalAssets, int maxLogSize, boolean logEnabled, NB4AInterface callback);

    public static native void nekoLogClear();

    public static native void nekoLogPrintln(String message);

    public static native HTTPClient newHttpClient();

    /**
     * Builds an instance from a config string; a config the Go side rejects surfaces as a thrown
     * Exception.
     */
    public static native BoxInstance newSingBoxInstance(String config) throws Exception;

    public static native void resetAllConnections(boolean force);

    public static native void setBoxPlatformInterface(BoxPlatformInterface platformInterface);

    public static native void setLocalResolver(LocalResolver resolver);

    public static native byte[] sha1(byte[] data);

    public static native String sha256Hex(byte[] data);

    public static native StunResult stunTest(String server);

    public static native void unxz(String source, String destination) throws Exception;

    public static native void unzip(String source, String destination) throws Exception;

    /**
     * The meaning of the int result and the unit of the timeout are set on the Go side; errors are
     * thrown as Exception.
     */
    public static native int urlTest(BoxInstance instance, String url, int timeout) throws Exception;

    public static native String versionBox();

    /**
     * Wraps a Go object implementing NB4AInterface; each interface method is native and forwards
     * to that object by refnum. The other proxy classes below follow the same pattern.
     */
    public static final class proxyNB4AInterface implements Seq.Proxy, NB4AInterface {
        /**
         * Go reference number; it identifies the Go object for every native call and for reference
         * counting.
         */
        private final int refnum;

        /**
         * Raises the Go-side reference count before the number is passed back to Go, so the object
         * outlives the hand-over, then returns the number.
         */
        @Override
        public final int incRefnum() {
            Seq.incGoRef(this.refnum, this);
            return this.refnum;
        }

        @Override
        public native void selector_OnProxySelected(String selector, String proxy);

        @Override
        public native boolean useOfficialAssets();

        /**
         * Registers this proxy with Seq against refnum so the Go object is kept while the Java
         * proxy is reachable.
         */
        public proxyNB4AInterface(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }
    }

    /**
     * Go-side LocalResolver; lookupIP reports failure by throwing.
     */
    public static final class proxyLocalResolver implements Seq.Proxy, LocalResolver {
        private final int refnum;

        @Override
        public final int incRefnum() {
            Seq.incGoRef(this.refnum, this);
            return this.refnum;
        }

        @Override
        public native String lookupIP(String network, String domain) throws Exception;

        public proxyLocalResolver(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }
    }

    /**
     * Go-side HTTPResponse; body access and writing to a path can throw, but getHeader cannot.
     */
    public static final class proxyHTTPResponse implements Seq.Proxy, HTTPResponse {
        private final int refnum;

        @Override
        public final int incRefnum() {
            Seq.incGoRef(this.refnum, this);
            return this.refnum;
        }

        @Override
        public native byte[] getContent() throws Exception;

        @Override
        public native String getContentString() throws Exception;

        @Override
        public native String getHeader(String name);

        @Override
        public native void writeTo(String path) throws Exception;

        public proxyHTTPResponse(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }
    }

    /**
     * Go-side HTTPRequest; setURL and execute are the only methods that can throw.
     */
    public static final class proxyHTTPRequest implements Seq.Proxy, HTTPRequest {
        private final int refnum;

        @Override
        public final int incRefnum() {
            Seq.incGoRef(this.refnum, this);
            return this.refnum;
        }

        @Override
        public native HTTPResponse execute() throws Exception;

        @Override
        public native void setContent(byte[] content);

        @Override
        public native void setContentString(String content);

        @Override
        public native void setHeader(String name, String value);

        @Override
        public native void setMethod(String method);

        @Override
        public native void setURL(String url) throws Exception;

        @Override
        public native void setUserAgent(String userAgent);

        public proxyHTTPRequest(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }
    }

    /**
     * Go-side HTTPClient; none of its methods declare an exception.
     */
    public static final class proxyHTTPClient implements Seq.Proxy, HTTPClient {
        private final int refnum;

        @Override
        public final int incRefnum() {
            Seq.incGoRef(this.refnum, this);
            return this.refnum;
        }

        @Override
        public native void close();

        @Override
        public native void keepAlive();

        @Override
        public native void modernTLS();

        @Override
        public native HTTPRequest newRequest();

        @Override
        public native void pinnedSHA256(String sumHex);

        @Override
        public native void pinnedTLS12();

        @Override
        public native void restrictedTLS();

        @Override
        public native void trySocks5(int port);

        public proxyHTTPClient(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }
    }

    /**
     * Go-side BoxPlatformInterface; each method except useProcFS declares Exception.
     */
    public static final class proxyBoxPlatformInterface implements Seq.Proxy, BoxPlatformInterface {
        private final int refnum;

        @Override
        public final int incRefnum() {
            Seq.incGoRef(this.refnum, this);
            return this.refnum;
        }

        @Override
        public native void autoDetectInterfaceControl(int fd) throws Exception;

        @Override
        public native int findConnectionOwner(int protocol, String sourceAddress, int sourcePort, String destinationAddress, int destinationPort) throws Exception;

        @Override
        public native long openTun(String options, String platformOptions) throws Exception;

        @Override
        public native String packageNameByUid(int uid) throws Exception;

        @Override
        public native int uidByPackageName(String packageName) throws Exception;

        @Override
        public native boolean useProcFS();

        public proxyBoxPlatformInterface(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }
    }

    /**
     * Go-side AuthListener, so a listener implemented in Go can be used wherever Java expects an
     * AuthListener.
     */
    public static final class proxyAuthListener implements Seq.Proxy, AuthListener {
        private final int refnum;

        @Override
        public final int incRefnum() {
            Seq.incGoRef(this.refnum, this);
            return this.refnum;
        }

        @Override
        public native void onFail(String reason);

        @Override
        public native void onSuccess(String first, String second, String third, String fourth);

        public proxyAuthListener(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }
    }
}
