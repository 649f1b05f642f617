/*
 * Immutable holder of a single active flag, set once at construction.
 */
package app.jobs;

public final class EmptyState {
    public final boolean isActive;

    public EmptyState(boolean isActive) {
        this.isActive = isActive;
    }
}
