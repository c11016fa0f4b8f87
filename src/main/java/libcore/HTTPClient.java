/*
 * Settings for an HTTP client; newRequest creates each request, and close ends the client.
 */
package libcore;

public interface HTTPClient {
    void close();

    void keepAlive();

    void modernTLS();

    HTTPRequest newRequest();

    void pinnedSHA256(String sumHex);

    void pinnedTLS12();

    void restrictedTLS();

    void trySocks5(int port);
}
