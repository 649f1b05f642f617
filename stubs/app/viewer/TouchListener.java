// Stand-in for the PDF viewer's tap listener under the name app.viewer.TouchListener.
package app.viewer;

import android.view.MotionEvent;

public interface TouchListener extends pdflisteners.TouchListener {
    void handleTouch(MotionEvent event);

    @Override
    default void onTap(MotionEvent event) {
        handleTouch(event);
    }
}
