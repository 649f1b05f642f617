// Stand-in for the PDF viewer's load-complete listener under the name app.viewer.LoadListener.
package app.viewer;

public interface LoadListener extends pdflisteners.LoadListener {
    void onLoaded();

    @Override
    default void onLoadComplete() {
        onLoaded();
    }
}
