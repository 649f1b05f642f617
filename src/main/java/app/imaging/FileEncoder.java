/*
 * Contract for writing an object to a file with options, returning the implementer's boolean
 * result.
 */
package app.imaging;

import java.io.File;

public interface FileEncoder {
    boolean encode(Object data, File file, DecodeOptions options);
}
