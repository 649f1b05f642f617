/*
 * Abstract Cont carrying a public, mutable intercepted reference that starts null.
 */
package app.continuation;

import app.flow.Cont;

public abstract class ContImpl implements Cont {
    public Cont intercepted;
}
