// Stand-in for the PDF viewer's tap listener.
package pdflisteners;

import android.view.MotionEvent;

public interface TouchListener {
    void onTap(MotionEvent event);
}
