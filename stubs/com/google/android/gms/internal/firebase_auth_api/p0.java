// Stand-in for a class of Firebase Auth's bundled internals (not served): only what app.support.PrefsHelper uses.
package com.google.android.gms.internal.firebase_auth_api;

/** The empty registry of proto extensions. */
public final class p0 {
    public static final p0 b = new p0();
}
