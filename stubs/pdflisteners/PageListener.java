// Stand-in for the PDF viewer's page-change listener.
package pdflisteners;

public interface PageListener {
    void onPageChanged(int page, int pageCount);
}
