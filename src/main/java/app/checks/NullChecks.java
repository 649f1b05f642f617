/*
 * Always throws an IllegalStateException that names the uninitialized property; it never returns
 * normally.
 */
package app.checks;

public final class NullChecks {
    public static void throwUninitialized(String propertyName) {
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }
}
