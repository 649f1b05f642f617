/*
 * Single-method source of an untyped value; callers cast what get returns.
 */
package app.measure;

public interface ValueSupplier {
    Object get();
}
