/*
 * Callback pair: success delivers four strings, failure delivers one reason.
 */
package libcore;

public interface AuthListener {
    void onSuccess(String first, String second, String third, String fourth);

    void onFail(String reason);
}
