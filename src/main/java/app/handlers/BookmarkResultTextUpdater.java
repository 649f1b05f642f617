/*
 * Writes the item count of BookmarkSearchCommentActivity into its count label as HTML, with the
 * number in green. When the activity was started with a "getSearchResults" extra, the label is
 * replaced by the search-result wording, and the searched text from the "search_text" extra is
 * appended after a separator.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.BookmarkSearchCommentActivity;

import html.HtmlHelper;

public final class BookmarkResultTextUpdater implements Runnable {
    public final BookmarkSearchCommentActivity activity;

    public BookmarkResultTextUpdater(BookmarkSearchCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.searchCountText.setText(HtmlHelper.fromHtml(String.format(
                "[<font color=\"#2f9900\">%d</font>] دۆزراوە",
                activity.items.size())
        ));
        // Only the presence of the key is checked; its value is never read. In this case the text
        // set just above is overwritten.
        if (activity.getIntent().hasExtra("getSearchResults")) {
            activity.searchCountText.setText(HtmlHelper.fromHtml(String.format(
                    "لە [<font color=\"#2f9900\">%d</font>] ئایەت دۆزرایەوە",
                    activity.items.size())
            ));
            activity.searchCountText.append(HtmlHelper.fromHtml(String.format(
                    "&nbsp;| دەستەواژەی (  <font color=\"#16a085\">%s </font>  )",
                    activity.getIntent().getStringExtra("search_text"))
            ));
        }
    }
}
