// Stand-in for a class of Firebase Auth's bundled internals (not served): only what app.support.PrefsHelper uses.
package com.google.android.gms.internal.firebase_auth_api;

/** A response that reads itself from JSON. */
public interface pe {
    void a(String json) throws zzvg;
}
