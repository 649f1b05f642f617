// Stand-in for the PDF viewer's file source (shrunken name q5.c_2): a document in a file.
package q5;

import android.content.Context;

import com.github.barteksc.pdfviewer.source.DocumentSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class c_2 implements DocumentSource {
    private final File file;

    public c_2(File file) {
        this.file = file;
    }

    @Override
    public InputStream open(Context context) throws IOException {
        return new FileInputStream(file);
    }
}
