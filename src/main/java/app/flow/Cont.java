/*
 * Empty interface with no members, implemented by ContImpl.
 */
package app.flow;

public interface Cont {
}
