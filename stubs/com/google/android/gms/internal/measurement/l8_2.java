// Stand-in for a flag supplier of Google Analytics' measurement internals under its shrunken name (no served
// version has it): only what app.support.PrefsHelper uses.
package com.google.android.gms.internal.measurement;

/** Supplies a measurement flag; with no flag service here, the flag keeps its default value. */
public final class l8_2 {
    public static final l8_2 m = new l8_2(Boolean.FALSE);
    private final Object value;

    private l8_2(Object value) {
        this.value = value;
    }

    public l8_2 a() {
        return this;
    }

    public Object J() {
        return value;
    }
}
