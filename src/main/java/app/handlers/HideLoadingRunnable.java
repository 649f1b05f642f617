/*
 * Ends a loading state on the bookmark/search/comment screen: refreshes its list adapter, hides
 * the shared progress bar and shows the result-count text; it touches views, so it must run on the
 * UI thread.
 */
package app.handlers;

import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.BookmarkSearchCommentActivity;

public final class HideLoadingRunnable implements Runnable {
  private final BookmarkSearchCommentActivity activity;

  public HideLoadingRunnable(BookmarkSearchCommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.adapter.notifyDataSetChanged();
    BookmarkSearchCommentActivity.progressBar.setVisibility(View.GONE);
    activity.searchCountText.setVisibility(View.VISIBLE);
  }
}
