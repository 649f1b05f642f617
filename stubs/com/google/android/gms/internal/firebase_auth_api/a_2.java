// Stand-in for a class of Firebase Auth's bundled internals (not served): only what app.support.PrefsHelper uses.
package com.google.android.gms.internal.firebase_auth_api;

/** A second factor as the server reports it: l id, m display name, n_2 phone number, o enrolment time. */
public final class a_2 {
    public String l;
    public String m;
    public String n_2;
    public long o;
}
