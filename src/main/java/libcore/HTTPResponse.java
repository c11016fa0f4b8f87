/*
 * The response body as bytes or a string, a single header, or the body written to a path.
 */
package libcore;

public interface HTTPResponse {
    byte[] getContent() throws Exception;

    String getContentString() throws Exception;

    String getHeader(String name);

    void writeTo(String path) throws Exception;
}
