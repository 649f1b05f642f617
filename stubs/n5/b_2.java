// Stand-in for the PDF viewer's load-complete listener under its shrunken name n5.b_2.
package n5;

public interface b_2 extends pdflisteners.LoadListener {
    void b();

    @Override
    default void onLoadComplete() {
        b();
    }
}
