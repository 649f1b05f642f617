// Stand-in for the PDF viewer's page-change listener under the name app.viewer.PageListener.
package app.viewer;

public interface PageListener extends pdflisteners.PageListener {
}
