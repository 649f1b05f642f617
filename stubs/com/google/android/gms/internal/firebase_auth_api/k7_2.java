// Stand-in for a class of Firebase Auth's bundled internals (not served): only what app.support.PrefsHelper uses.
package com.google.android.gms.internal.firebase_auth_api;

/** How a tag is prefixed: b TINK, c CRUNCHY, d LEGACY, e none. */
public final class k7_2 {
    public static final k7_2 b = new k7_2("TINK");
    public static final k7_2 c = new k7_2("CRUNCHY");
    public static final k7_2 d = new k7_2("LEGACY");
    public static final k7_2 e = new k7_2("NO_PREFIX");
    private final String name;

    private k7_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
