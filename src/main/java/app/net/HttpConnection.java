/*
 * Two-step contract: connect with a request, then read the response status.
 */
package app.net;

import java.io.IOException;

import app.request.HttpRequest;

public interface HttpConnection {
    void connect(HttpRequest request) throws IOException;

    int getResponseCode() throws IOException;
}
