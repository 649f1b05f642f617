/*
 * Singleton that attaches exception to cause as a suppressed throwable through
 * Throwable.addSuppressed.
 */
package app.compat;

public final class ThrowableSupport {
    public static final ThrowableSupport INSTANCE = new ThrowableSupport();

    public void addSuppressed(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
