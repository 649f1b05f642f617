// Stand-in for the PDF viewer's document source: where PDFView reads a document from.
package com.github.barteksc.pdfviewer.source;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public interface DocumentSource {
    /**
     * The library's source builds a Pdfium document with a password; this one only opens a raw
     * stream.
     */
    InputStream open(Context context) throws IOException;
}
