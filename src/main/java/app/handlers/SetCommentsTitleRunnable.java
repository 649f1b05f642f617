/*
 * Runnable that sets the bookmark/search/comment screen's title to a fixed string; it calls
 * setTitle, so it belongs on the UI thread.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.BookmarkSearchCommentActivity;

public final class SetCommentsTitleRunnable implements Runnable {
  
  private final BookmarkSearchCommentActivity activity;

  public SetCommentsTitleRunnable(BookmarkSearchCommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.setTitle("\u0633\u06d5\u0631\u0646\u062c\u06d5\u0643\u0627\u0646");
  }
  
}
