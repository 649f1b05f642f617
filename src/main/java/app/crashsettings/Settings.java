/*
 * Immutable settings snapshot bundling an expiry value, session data, an IntTriple of limits and
 * feature toggles. All references are kept as given, without null checks.
 */
package app.crashsettings;

import app.crash.FeatureToggles;
import app.geometry.IntTriple;

public final class Settings {
    public final long expiresAt;
    public final SessionData sessionData;
    public final IntTriple limits;
    public final FeatureToggles features;

    public Settings(long expiresAt, SessionData sessionData, IntTriple limits, FeatureToggles features) {
        this.expiresAt = expiresAt;
        this.sessionData = sessionData;
        this.limits = limits;
        this.features = features;
    }
}
