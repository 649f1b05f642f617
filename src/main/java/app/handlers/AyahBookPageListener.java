/*
 * Keeps AyahBookActivity's page controls in step with its PDF view. On each page change it moves
 * the seek bar, rewrites the page counter and refreshes the next-surah and bookmark state. Once
 * loading completes it reveals the seek controls, applies night mode and schedules a tutorial
 * task.
 */
package app.handlers;

import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.ui.AyahBookActivity;
import app.util2.AppUtils;

public final class AyahBookPageListener implements pdflisteners.PageListener, pdflisteners.LoadListener {
    public final AyahBookActivity activity;

    public AyahBookPageListener(AyahBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChanged(int page, int total) {
        activity.pageSeekBar.setProgress(page);
        // Pages arrive zero-based and %03d pads to three digits, so page 4 of 604 shows as
        // "005/604".
        activity.pageNumberView.setText(
                String.format("%03d", page + 1) + "/" + String.format("%03d", total));
        AyahBookActivity.updateNextSurahVisibility(activity);
        activity.updateBookmarkMenu();
    }

    @Override
    public void onLoadComplete() {
        activity.seekLayout.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.lblWait).setVisibility(View.GONE);
        // The seek bar range is zero-based, so its maximum is the page count minus one, matching
        // the page values given to onPageChanged.
        activity.pageSeekBar.setMax(activity.pdfView.getPageCount() - 1);
        activity.pageSeekBar.setProgress(activity.initialPage);
        if (activity.nightMode) {
            activity.pdfView.setNightMode(true);
        }
        AyahBookActivity.updateNextSurahVisibility(activity);
        // The tutorial task is started 500 ms after loading and receives this listener.
        AppUtils.runAfterDelay(500, new AyahBookTutorialTask(this));
    }
}
