/*
 * Creates a BoundedBuffer of the requested size for its callers.
 */
package app.buffers;

import app.stream.BoundedBuffer;

public interface BufferFactory {
    BoundedBuffer newBuffer(int size);
}
