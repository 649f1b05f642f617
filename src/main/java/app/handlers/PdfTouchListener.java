/*
 * Splits taps on the PDF into three zones by x. A 100 dp strip on the right goes to the next page
 * and one on the left to the previous page. The middle toggles full screen by hiding or showing
 * the seek layout and action bar and swapping the window's fullscreen flags.
 */
package app.handlers;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.dev.hazhanjalal.tafseerinoor.ui.BookOpenedActivity;

import app.util2.AppUtils;

/**
 * Tap listener that turns pages at the screen edges and toggles full screen in the middle.
 */
public final class PdfTouchListener implements pdflisteners.TouchListener {
    public final BookOpenedActivity activity;

    public PdfTouchListener(BookOpenedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTap(MotionEvent event) {

        // The right zone is tested first, so on a screen narrower than 200 dp a tap in the overlap
        // turns forward.
        if(event.getX()> AppUtils.getScreenWidth() -AppUtils.dpToPx(100)) {
            activity.pdfView.jumpTo(activity.pdfView.getCurrentPage() +1, true);

        } else if (event.getX() < AppUtils.dpToPx(100)){
            activity.pdfView.jumpTo(activity.pdfView.getCurrentPage() -1, true);
        } else {
            // The seek layout's visibility is the only record of the current mode, so the action
            // bar and window flags follow it.
            if(activity.seekLayout.getVisibility() == View.VISIBLE) {
                activity.seekLayout.setVisibility(View.GONE);
                activity.getSupportActionBar().hide();
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.seekLayout.setVisibility(View.VISIBLE);
                activity.getSupportActionBar().show();
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }


        }
    }


}
