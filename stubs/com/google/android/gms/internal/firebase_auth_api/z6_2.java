// Stand-in for a class of Firebase Auth's bundled internals (not served): only what app.support.PrefsHelper uses.
package com.google.android.gms.internal.firebase_auth_api;

/** A serialized key: type URL, proto bytes, output prefix type (numbered from 1) and id requirement. */
public final class z6_2 {
    public String a;
    public byte[] c;
    public int e;
    public Integer f;
}
