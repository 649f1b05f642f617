/*
 * Runnable that puts a fixed title string on the bookmark/search/comment screen; because it calls
 * setTitle, it must be posted to the UI thread.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.BookmarkSearchCommentActivity;

public final class SetSearchResultsTitleRunnable implements Runnable {
  
  private final BookmarkSearchCommentActivity activity;

  public SetSearchResultsTitleRunnable(BookmarkSearchCommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.setTitle("\u0626\u06d5\u0646\u062c\u0627\u0645\u06cc \u06af\u06d5\u0695\u0627\u0646");
  }
  
}
