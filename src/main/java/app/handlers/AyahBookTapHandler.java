package app.handlers;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.dev.hazhanjalal.tafseerinoor.ui.AyahBookActivity;

import app.util2.AppUtils;
import pdflisteners.TouchListener;

/**
 * Touch handler for the book viewer, with a 100 dp page-turn strip at each edge and a toggle area
 * between them.
 */
public final class AyahBookTapHandler
        implements TouchListener {

    public final AyahBookActivity activity;

    public AyahBookTapHandler(AyahBookActivity activity) {
        this.activity = activity;
    }

    // Taps near the edges turn the page; taps in the middle toggle the controls and fullscreen.
    @Override
    public void onTap(MotionEvent motionEvent) {
        // The forward strip starts 100 dp before the right edge. For example, at 1080 px wide with
        // dpToPx(100) = 100, the boundary is x = 980.
        if (motionEvent.getX() > AppUtils.getScreenWidth() - AppUtils.dpToPx(100.0F)) {
            activity.pdfView.jumpTo(activity.pdfView.getCurrentPage() + 1, true);
        } else if (motionEvent.getX() < AppUtils.dpToPx(100.0F)) {
            activity.pdfView.jumpTo(activity.pdfView.getCurrentPage() - 1, true);
        } else {
            // The toggle keys on seek layout visibility, so the layout, the action bar and the flags change
            // together.
            if (activity.seekLayout.getVisibility() == View.VISIBLE) {
                activity.seekLayout.setVisibility(View.GONE);
                activity.getSupportActionBar().hide();
                // Clearing before adding leaves only one of the two fullscreen flags set by this
                // handler.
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
