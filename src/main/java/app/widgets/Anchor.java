/*
 * Mutable holder of a margin and the solver variable tied to it.
 */
package app.widgets;

import app.core.LinearSolver;

public class Anchor {
    public int margin;
    public LinearSolver.Variable solverVariable;
}
