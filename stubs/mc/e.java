// Stand-in for the null check that the JcPlayer library inlines into its callers (shrunken mc.e.f): refuses a null value.
package mc;

public final class e {
    public static void f(String name, Object value) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
