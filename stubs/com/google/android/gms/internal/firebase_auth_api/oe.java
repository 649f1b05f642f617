// Stand-in for a class of Firebase Auth's bundled internals (not served): only what app.support.PrefsHelper uses.
package com.google.android.gms.internal.firebase_auth_api;

import org.json.JSONException;

/** A request that writes itself as JSON. */
public interface oe {
    String r() throws JSONException;
}
