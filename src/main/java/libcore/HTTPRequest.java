/*
 * A request is built by setting method, URL, headers and body; execute sends it and returns the
 * response or throws.
 */
package libcore;

public interface HTTPRequest {
    HTTPResponse execute() throws Exception;

    void setContent(byte[] content);

    void setContentString(String content);

    void setHeader(String name, String value);

    void setMethod(String method);

    void setURL(String url) throws Exception;

    void setUserAgent(String userAgent);
}
