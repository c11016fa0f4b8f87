package libcore;

/**
 * Questions the native core asks the app.
 */
public interface NB4AInterface {
    /**
     * Reports a choice and returns nothing; useOfficialAssets is the only call that needs an
     * answer.
     */
    void selector_OnProxySelected(String selector, String proxy);

    boolean useOfficialAssets();
}
