// Stand-in for a holder of kotlinx.coroutines' internal system-property helpers under its shrunken name (not on the
// build's class path): only what app.support.PrefsHelper uses.
package kotlinx.coroutines.internal;

public final class n {
    public static int a;
}
