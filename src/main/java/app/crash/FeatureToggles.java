/*
 * Immutable pair of flags, set once at construction, for collecting crash reports and ANRs.
 */
package app.crash;

public final class FeatureToggles {
    public final boolean collectReports;
    public final boolean collectAnrs;

    public FeatureToggles(boolean collectReports, boolean collectAnrs) {
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
    }
}
