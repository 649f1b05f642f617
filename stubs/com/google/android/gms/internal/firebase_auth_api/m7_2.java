// Stand-in for a class of Firebase Auth's bundled internals (not served): only what app.support.PrefsHelper uses.
package com.google.android.gms.internal.firebase_auth_api;

public final class m7_2 {
    public static final v6_2 a = new v6_2();
}
