// Stand-in for a class of Firebase Auth's bundled internals (not served): only what app.support.PrefsHelper uses.
package com.google.android.gms.internal.firebase_auth_api;

/** Reads a JSON body into the given class: a String stays the body, a response class reads it. */
public final class ne {
    public static Object a(String json, Class type) throws zzvg {
        if (type == String.class) {
            return json;
        }
        try {
            pe response = (pe) type.getDeclaredConstructor().newInstance();
            response.a(json);
            return response;
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new zzvg(e);
        }
    }
}
