/*
 * Final class with no members, fields or state.
 */
package app.io;

public final class ByteStore {
}
