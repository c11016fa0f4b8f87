package libcore;

/**
 * What the native core asks of the platform for its tunnel.
 */
public interface BoxPlatformInterface {
    /**
     * Every method but useProcFS declares Exception, so implementations may fail any of these
     * calls.
     */
    void autoDetectInterfaceControl(int fd) throws Exception;

    int findConnectionOwner(int protocol, String sourceAddress, int sourcePort, String destinationAddress, int destinationPort) throws Exception;

    long openTun(String options, String platformOptions) throws Exception;

    String packageNameByUid(int uid) throws Exception;

    int uidByPackageName(String packageName) throws Exception;

    boolean useProcFS();
}
