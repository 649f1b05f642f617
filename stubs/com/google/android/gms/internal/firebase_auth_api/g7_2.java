// Stand-in for a class of Firebase Auth's bundled internals (not served): only what app.support.PrefsHelper uses.
package com.google.android.gms.internal.firebase_auth_api;

import app.common.Tuple;

/** Builds an AES-CMAC key from its parameters, key bytes and id requirement. */
public final class g7_2 {
    public l7_2 a;
    public Tuple b;
    public Integer c;

    public androidx.activity.result.c_2 a() {
        return new androidx.activity.result.c_2(a, b, c);
    }
}
