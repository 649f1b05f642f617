/*
 * Helpers that ask each image header parser in list order for an image's type or orientation and
 * return the first definite answer. The ByteBuffer variant simply queries each parser in turn. The
 * two stream variants wrap a stream whose markSupported is false in s_2, built with the array
 * pool, then mark it. They reset the stream after every parser, so each parser starts reading from
 * the same marked position.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import t2.b_2;

import z2.s_2;

public final class a_2 {
    /**
     * Returns UNKNOWN for a null buffer or when every parser answers UNKNOWN.
     */
    public static ImageHeaderParser.ImageType b(List<ImageHeaderParser> parsers, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType type = parsers.get(i).a(byteBuffer);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType c(b_2 arrayPool, InputStream inputStream, List parsers) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new s_2(inputStream, arrayPool);
        }
        // The read limit is 5242880 bytes (5 MiB); by the InputStream contract, reset may fail if
        // a parser reads past it.
        inputStream.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.c(inputStream);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // The reset sits in finally, so the stream is rewound whether the parser returns a
                // type, returns UNKNOWN or throws.
                inputStream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Returns -1 for a null stream or when no parser finds an orientation; each parser also
     * receives the array pool.
     */
    public static int a(b_2 arrayPool, InputStream inputStream, List parsers) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new s_2(inputStream, arrayPool);
        }
        inputStream.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);
            try {
                int orientation = parser.d(inputStream, arrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                inputStream.reset();
            }
        }
        return -1;
    }
}
