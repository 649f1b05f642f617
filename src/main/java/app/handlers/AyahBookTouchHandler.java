package app.handlers;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.dev.hazhanjalal.tafseerinoor.ui.AyahBookActivity;

import app.util2.AppUtils;
import pdflisteners.TouchListener;

/**
 * Touch handler for the book viewer. It splits the screen width into a 100 dp strip on each side
 * and a middle area.
 */
public final class AyahBookTouchHandler
        implements TouchListener {

    public final AyahBookActivity activity;

    public AyahBookTouchHandler(AyahBookActivity activity) {
        this.activity = activity;
    }

    // Taps near the edges turn the page; taps in the middle toggle the controls and fullscreen.
    @Override
    public void onTap(MotionEvent motionEvent) {
        // The right strip starts at screen width minus 100 dp. For example, on a 1080 px screen
        // where dpToPx(100) is 100, taps past x = 980 go forward one page.
        if (motionEvent.getX() > AppUtils.getScreenWidth() - AppUtils.dpToPx(100.0F)) {
            activity.pdfView.jumpTo(activity.pdfView.getCurrentPage() + 1, true);
        } else if (motionEvent.getX() < AppUtils.dpToPx(100.0F)) {
            activity.pdfView.jumpTo(activity.pdfView.getCurrentPage() - 1, true);
        } else {
            // The middle tap toggles on the seek layout's visibility, which keeps the action bar and the
            // window flags in step with it.
            if (activity.seekLayout.getVisibility() == View.VISIBLE) {
                activity.seekLayout.setVisibility(View.GONE);
                activity.getSupportActionBar().hide();
                // Each branch clears one fullscreen flag before adding the other, so only one of
                // the pair is left set by this handler.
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
