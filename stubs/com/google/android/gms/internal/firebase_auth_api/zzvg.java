// Stand-in for a class of Firebase Auth's bundled internals (not served): only what app.support.PrefsHelper uses.
package com.google.android.gms.internal.firebase_auth_api;

/** A JSON body that cannot be read into its response class. */
public class zzvg extends Exception {
    public zzvg(Throwable cause) {
        super(cause);
    }
}
