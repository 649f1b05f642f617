// Stand-in for the PDF viewer's file source under the name pdfsource.PdfFileSource (same as q5.c_2).
package pdfsource;

import java.io.File;

public class PdfFileSource extends q5.c_2 {
    public PdfFileSource(File file) {
        super(file);
    }
}
