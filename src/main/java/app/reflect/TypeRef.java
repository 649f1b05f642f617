/*
 * Interface with no methods, usable only as a type marker.
 */
package app.reflect;

public interface TypeRef {
}
