/*
 * Runnable that sets the bookmark/search/comment screen's title to a fixed string through the
 * activity, so it belongs on the UI thread.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.BookmarkSearchCommentActivity;

public final class SetBookmarksTitleRunnable implements Runnable {
  
  private final BookmarkSearchCommentActivity activity;

  public SetBookmarksTitleRunnable(BookmarkSearchCommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.setTitle("\u062e\u0648\u0627\u0632\u0631\u0627\u0648\u06d5\u0643\u0627\u0646");
  }
  
}
