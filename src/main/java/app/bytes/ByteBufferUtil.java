/*
 * Helpers for raw bytes. toFile writes a ByteBuffer's contents to a file, and SafeArray carries an
 * array together with an offset and a limit.
 */
package app.bytes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

public final class ByteBufferUtil {
    public static final AtomicReference<byte[]> BUFFER_REF = new AtomicReference<>();

    public static void toFile(ByteBuffer buffer, File file) throws IOException {
        // duplicate shares the bytes but keeps its own position, so the caller's buffer is not
        // moved; writing starts at 0 and stops at the limit.
        ByteBuffer data = buffer.duplicate();
        data.position(0);
        // The file is truncated on open, and try-with-resources closes the channel and its stream
        // even when write throws.
        try (FileChannel channel = new FileOutputStream(file).getChannel()) {
            channel.write(data);
        }
    }

    public static final class SafeArray {
        public final byte[] data;
        public final int offset;
        public final int limit;

        public SafeArray(byte[] data, int offset, int limit) {
            this.data = data;
            this.offset = offset;
            this.limit = limit;
        }
    }
}
