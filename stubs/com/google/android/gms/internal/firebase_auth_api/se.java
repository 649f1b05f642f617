// Stand-in for a class of Firebase Auth's bundled internals (not served): only what app.support.PrefsHelper uses.
package com.google.android.gms.internal.firebase_auth_api;

import java.net.HttpURLConnection;

/** Sets a request's headers. */
public interface se {
    void a(HttpURLConnection connection);
}
