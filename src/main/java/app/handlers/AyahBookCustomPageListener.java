/*
 * Listens to the PDF viewer and mirrors its state into the owning AyahBookActivity. Each page
 * change moves the seek bar, rewrites the page label and refreshes the next-surah and bookmark
 * state. Load completion reveals the controls and restores the starting page.
 */
package app.handlers;

import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.ui.AyahBookActivity;

import app.util2.AppUtils;
import pdflisteners.LoadListener;
import pdflisteners.PageListener;

/**
 * Keeps the seek bar, page label, next-surah state and bookmark menu in step with the viewer.
 */
public final class AyahBookCustomPageListener
        implements PageListener, LoadListener {

    public final AyahBookActivity activity;

    public AyahBookCustomPageListener(AyahBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChanged(int page,
                              int pageCount) {
        // The page is zero-based, which matches the seek bar maximum set in onLoadComplete.
        activity.pageSeekBar.setProgress(page);
        // Pages are zero-based, so the label adds one and pads to three digits. For example, page
        // 4 of 120 shows "005/120".
        activity.pageNumberView.setText(String.format("%03d", page + 1) + "/" +
                String.format("%03d", pageCount));
        AyahBookActivity.updateNextSurahVisibility(activity);
        activity.updateBookmarkMenu();
    }

    @Override
    public void onLoadComplete() {
        // The seek controls appear and the wait label hides only once the document has loaded.
        activity.seekLayout.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.lblWait).setVisibility(View.GONE);
        // The maximum is the page count minus one, so seek bar positions equal zero-based page
        // numbers.
        activity.pageSeekBar.setMax(activity.pdfView.getPageCount() - 1);

        // Called after setMax because a SeekBar clamps progress to its current maximum.
        activity.pageSeekBar.setProgress(activity.initialPage);

        // This listener only switches night mode on, never off.
        if (activity.nightMode) {
            activity.pdfView.setNightMode(true);
        }

        AyahBookActivity.updateNextSurahVisibility(activity);

        // The tutorial runs half a second after loading, through AyahBookCustomTutorialTask.
        AppUtils.runAfterDelay(500, new AyahBookCustomTutorialTask(this));
    }
}
