// Stand-in for a class of Firebase Auth's bundled internals (not served): only what app.support.PrefsHelper uses.
package com.google.android.gms.internal.firebase_auth_api;

import java.security.GeneralSecurityException;

/** Reads a key's parameters from their serialized form. */
public interface f6_2 {
    androidx.activity.result.c_2 d(z6_2 serialization) throws GeneralSecurityException;
}
