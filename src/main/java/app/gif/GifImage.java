/*
 * Nested holder that leads from image to state to frame loader to decoder, all created eagerly
 * with the image. The decoder's data stays null until it is assigned.
 */
package app.gif;

import java.nio.ByteBuffer;

public final class GifImage {
    public final State state = new State();

    public static final class State {
        public final FrameLoader frameLoader = new FrameLoader();
    }

    public static final class FrameLoader {
        public final Decoder decoder = new Decoder();
    }

    public static final class Decoder {
        public ByteBuffer data;

        public ByteBuffer getData() {
            return data;
        }
    }
}
