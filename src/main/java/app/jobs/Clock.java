/*
 * Interface with no methods; implementing it adds no behaviour.
 */
package app.jobs;

public interface Clock {
}
