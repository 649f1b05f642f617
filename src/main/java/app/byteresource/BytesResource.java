/*
 * Resource that wraps a byte array and hands back that same array from get.
 */
package app.byteresource;

import app.resource.Resource;

public final class BytesResource implements Resource {
    private final byte[] bytes;

    public BytesResource(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public Object get() {
        return bytes;
    }
}
