/*
 * Pairs a ByteStore with a capacity fixed at construction; nothing here checks or enforces that
 * capacity.
 */
package app.stream;

import app.io.ByteStore;

public final class BoundedBuffer {
    public final ByteStore store;
    public final int capacity;

    public BoundedBuffer(ByteStore store, int capacity) {
        this.store = store;
        this.capacity = capacity;
    }
}
