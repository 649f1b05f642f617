// Stand-in for a class of Firebase Auth's bundled internals (not served): only what app.support.PrefsHelper uses.
package com.google.android.gms.internal.firebase_auth_api;

/** AES-CMAC parameters: key size and tag size in bytes, and the prefix variant. */
public final class l7_2 {
    public final int keySize;
    public final int tagSize;
    public final k7_2 variant;

    l7_2(int keySize, int tagSize, k7_2 variant) {
        this.keySize = keySize;
        this.tagSize = tagSize;
        this.variant = variant;
    }
}
