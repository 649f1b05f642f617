// Stand-in for a class of Firebase Auth's bundled internals (not served): only what app.support.PrefsHelper uses.
package com.google.android.gms.internal.firebase_auth_api;

/** Secret key bytes, kept as a copy. */
public final class nc_2 {
    private final byte[] bytes;

    private nc_2(byte[] bytes) {
        this.bytes = bytes;
    }

    public static nc_2 a(byte[] bytes) {
        return new nc_2(bytes.clone());
    }

    public int j() {
        return bytes.length;
    }

    public byte[] z() {
        return bytes.clone();
    }
}
