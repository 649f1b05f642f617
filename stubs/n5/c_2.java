// Stand-in for the PDF viewer's page-change listener under its shrunken name n5.c_2.
package n5;

public interface c_2 extends pdflisteners.PageListener {
    void a(int page, int pageCount);

    @Override
    default void onPageChanged(int page, int pageCount) {
        a(page, pageCount);
    }
}
