/*
 * Opens an HttpURLConnection to the request's url; connect must run before getResponseCode reads
 * the stored connection.
 */
package app.net;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import app.request.HttpRequest;

public class UrlConnection implements HttpConnection {
    public HttpURLConnection connection;

    @Override
    public void connect(HttpRequest request) throws IOException {
        connection = (HttpURLConnection) new URL(request.url).openConnection();
        // Redirects are not followed, so a 3xx status is returned as is.
        connection.setInstanceFollowRedirects(false);
        connection.connect();
    }

    @Override
    public int getResponseCode() throws IOException {
        return connection.getResponseCode();
    }
}
