// Stand-in for a class of Firebase Auth's bundled internals (not served): only what app.support.PrefsHelper uses.
package com.google.android.gms.internal.firebase_auth_api;

import java.security.GeneralSecurityException;

/** Builds AES-CMAC parameters. */
public final class j7_2 {
    private int keySize;
    private int tagSize;
    public k7_2 c;

    public void a(int keySize) {
        this.keySize = keySize;
    }

    public void b(int tagSize) {
        this.tagSize = tagSize;
    }

    public l7_2 c() throws GeneralSecurityException {
        if (keySize != 16 && keySize != 32 || tagSize < 10 || tagSize > 16 || c == null) {
            throw new GeneralSecurityException("Invalid AES-CMAC parameters");
        }
        return new l7_2(keySize, tagSize, c);
    }
}
