/*
 * Holds a State and a z that updateZ copies from State.parentAbsoluteElevation, so z goes stale
 * until updateZ runs again.
 */
package app.shape;

import app.elevation.ElevationOverlay;

public class ElevatedShape {
    public final State state = new State();
    public float z;

    public void updateZ() {
        z = state.parentAbsoluteElevation;
    }

    public static final class State {
        public ElevationOverlay overlayProvider;
        public float parentAbsoluteElevation;
    }
}
