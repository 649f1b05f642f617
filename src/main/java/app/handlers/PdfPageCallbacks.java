/*
 * Keeps BookOpenedActivity's page controls in step with the PDF view. onPageChanged mirrors the
 * zero-based page into the seek bar and shows a one-based label padded to three digits.
 * onLoadComplete reveals the controls, sets the seek range, restores the selected page and night
 * mode, then schedules the book info guide after 500 ms.
 */
package app.handlers;

import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.ui.BookOpenedActivity;

import app.util2.AppUtils;

/**
 * Combined listener implementations for PDFView callbacks.
 */
public final class PdfPageCallbacks implements pdflisteners.PageListener, pdflisteners.LoadListener {
    public final BookOpenedActivity activity;

    public PdfPageCallbacks(BookOpenedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        activity.pageSeekBar.setProgress(page);
        // Page 0 of 12 shows "001/012".
        activity.pageNumberText.setText(String.format("%03d", page + 1) + "/" + String.format("%03d", pageCount));
        BookOpenedActivity.updatePageLabelColor(activity);
    }

    @Override
    public void onLoadComplete() {
        activity.seekLayout.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.lblWait).setVisibility(View.GONE);
        activity.pageSeekBar.setMax(activity.pdfView.getPageCount() - 1);
        activity.pageSeekBar.setProgress(activity.selectedPage);
        if (activity.nightMode) {
            activity.pdfView.setNightMode(true);
        }
        AppUtils.runAfterDelay(500, new BookInfoShowcaseTask(this));
    }
}
