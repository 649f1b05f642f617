/*
 * Mutable holder of a failure cause; the field starts as null.
 */
package app.jobs;

public class FailedState {
    public Throwable cause;
}
