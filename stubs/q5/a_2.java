// Stand-in for the PDF viewer's asset source (shrunken name q5.a_2): a document bundled in assets.
package q5;

import android.content.Context;

import com.github.barteksc.pdfviewer.source.DocumentSource;

import java.io.IOException;
import java.io.InputStream;

public class a_2 implements DocumentSource {
    private final String assetName;

    public a_2(String assetName, int unusedFirst, int unusedSecond) {
        this.assetName = assetName;
    }

    @Override
    public InputStream open(Context context) throws IOException {
        return context.getAssets().open(assetName);
    }
}
