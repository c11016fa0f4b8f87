package libcore;

/**
 * Resolves names for the native core through the system.
 */
public interface LocalResolver {
    /**
     * Declares Exception, so a lookup may fail instead of returning an address.
     */
    String lookupIP(String network, String domain) throws Exception;
}
