// Stand-in for the PDF viewer's load-complete listener.
package pdflisteners;

public interface LoadListener {
    void onLoadComplete();
}
