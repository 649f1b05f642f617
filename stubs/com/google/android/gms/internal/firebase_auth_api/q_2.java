// Stand-in for a class of Firebase Auth's bundled internals (not served): only what app.support.PrefsHelper uses.
package com.google.android.gms.internal.firebase_auth_api;

/** A sign-in request: l email of a link, m email, n password, o sign-in link, q return a secure token. */
public final class q_2 {
    public String l;
    public String m;
    public String n;
    public String o;
    public boolean q;
}
