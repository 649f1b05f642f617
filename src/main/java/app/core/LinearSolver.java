/*
 * Minimal solver: each variable holds one int, and addEquality simply stores the value, so the
 * last call wins.
 */
package app.core;

import app.widgets.Anchor;

public class LinearSolver {
    public Variable createObjectVariable(Anchor anchor) {
        return new Variable();
    }

    public void addEquality(Variable variable, int value) {
        variable.value = value;
    }

    public static final class Variable {
        public int value;
    }
}
