/*
 * Singleton whose newConnection returns a fresh UrlConnection on every call.
 */
package app.download;

import app.net.UrlConnection;

public final class NetConfig {
    public static final NetConfig INSTANCE = new NetConfig();

    public UrlConnection newConnection() {
        return new UrlConnection();
    }
}
