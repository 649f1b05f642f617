/*
 * Puts BookmarkSearchCommentActivity into a loading state by showing its static progress bar and
 * placing a fixed message in the given activity's search count label. Both are view changes, so it
 * belongs on the UI thread.
 */
package app.handlers;

import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.BookmarkSearchCommentActivity;

/**
 * Runnable that shows the search loading indicator.
 */
public final class ShowSearchLoadingRunnable implements Runnable {
    public final BookmarkSearchCommentActivity activity;

    public ShowSearchLoadingRunnable(BookmarkSearchCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BookmarkSearchCommentActivity.progressBar.setVisibility(View.VISIBLE);
        activity.searchCountText.setText("\u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5 ...");
    }
}
