/*
 * Maps a Resource to another Resource under the given DecodeOptions.
 */
package app.transcode;

import app.imaging.DecodeOptions;
import app.resource.Resource;

public interface Transcoder {
    Resource transcode(Resource resource, DecodeOptions options);
}
