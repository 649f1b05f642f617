// Stand-in for a class of Firebase Auth's bundled internals (not served): only what app.support.PrefsHelper uses.
package com.google.android.gms.internal.firebase_auth_api;

/** Receives a request's error message or its response. */
public interface xe {
    void e(String error);

    void j(pe response);
}
