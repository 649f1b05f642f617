/*
 * Handles the delete entry of a book's popup menu by asking for confirmation with the book's
 * title. On confirmation it deletes the book's PDF from the books backup folder, refreshes the
 * book list and shows an orange toast naming the book. Any other menu item is reported as not
 * handled.
 */
package app.handlers;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.ui.BookListActivity;

import app.audioplayer.DialogHelper;
import app.util2.AppUtils;
import app.util2.BackupFiles;
import app.callbacks.ActionCallback;
import app.messages.MessageHelper;
import app.support.PrefsHelper;

public final class BookDeleteMenuListener implements PopupMenu.OnMenuItemClickListener
{
    /**
     * Unique text of the book, used both to look up its title and as the file name, so a book X
     * maps to X.pdf in the books folder.
     */
    public final String bookName;

    public BookDeleteMenuListener(String bookName)
    {
        this.bookName = bookName;
    }

    /**
     * Called when a menu item is clicked.
     *
     * @param item the menu item that was clicked
     * @return {@code true} if the event was handled, {@code false} otherwise
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item)
    {
        // Returning false leaves items other than delete to other handlers.
        if (item.getItemId() != R.id.menu_delete)
        {
            return false;
        }
        final String questionString = "\u062f\u06b5\u0646\u06cc\u0627\u06cc\u062a \u0644\u06d5 \u0633\u0695\u06cc\u0646\u06d5\u0648\u06d5\u06cc \u0643\u062a\u06ce\u0628\u06cc [" + PrefsHelper.findBookByUniqueText(bookName).title + "] \u061f";
        DialogHelper.showConfirmDialog(AppUtils.appContext, AppUtils.getDrawable(R.drawable.ic_remove_circle), new ActionCallback()
        {
            @Override
            public final void onConfirm()
            {
                BackupFiles.deleteFile("books", bookName + ".pdf");
                BookListActivity.refreshBookList();

                String deleteText = " \u0643\u062a\u06ce\u0628\u06cc [" + PrefsHelper.findBookByUniqueText(bookName).title + "] \u0633\u0695\u062f\u0631\u0627\u06cc\u06d5\u0648\u06d5 ";
                MessageHelper.showColoredToast(AppUtils.getColor(R.color.colorOrangeDark), AppUtils.getDrawable(R.drawable.ic_remove_circle), deleteText);
            }
        }, "\u0633\u0695\u06cc\u0646\u06d5\u0648\u06d5", questionString, AppUtils.appContext.getResources().getString(R.string.yes_button), AppUtils.appContext.getResources().getString(R.string.no_button), true);
        // True is returned as soon as the dialog is shown, before the user answers; the deletion
        // itself happens later in onConfirm.
        return true;
    }
}
