package app.handlers;

import android.view.View;
import android.widget.TextView;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.ui.AyahBookActivity;
import app.util2.AppUtils;

/**
 * Handles page-change and load callbacks, keeping the seek bar, page label and bookmark menu in
 * step.
 */
public final class AyahBookPageListener implements pdflisteners.PageListener, pdflisteners.LoadListener {
    public final AyahBookActivity activity;

    public AyahBookPageListener(AyahBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChanged(int page, int total) {
        AyahBookActivity a = this.activity;
        a.pageSeekBar.setProgress(page);
        TextView tv1 = a.pageNumberView;
        Object[] objArr = {page + 1};
        tv1.setText(
                String.format("%03d", objArr) + "/" + String.format("%03d", new Object[]{total}));
        AyahBookActivity.updateNextSurahVisibility(a);
        a.updateBookmarkMenu();
    }

    @Override
    public void onLoadComplete() {
        AyahBookActivity a = this.activity;
        a.seekLayout.setVisibility(View.VISIBLE);
        TextView tv2 = a.findViewById(R.id.lblWait);
        tv2.setVisibility(View.GONE);
        // The maximum is pageCount - 1 so progress matches zero-based page indexes.
        a.pageSeekBar.setMax(a.pdfView.getPageCount() - 1);
        a.pageSeekBar.setProgress(a.initialPage);
        if (a.nightMode) {
            a.pdfView.setNightMode(true);
        }
        AyahBookActivity.updateNextSurahVisibility(a);
        AppUtils.runAfterDelay(500, new AyahBookTutorialTask(this));
    }
}
