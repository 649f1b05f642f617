/*
 * Single-method provider of an untyped Object through get.
 */
package app.resource;

public interface Resource {
    Object get();
}
