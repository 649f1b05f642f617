/*
 * Mutable request holding only the url that UrlConnection.connect opens.
 */
package app.request;

public class HttpRequest {
    public String url;
}
