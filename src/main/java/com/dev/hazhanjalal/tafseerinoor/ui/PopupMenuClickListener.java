/*
 * Opens a PopupMenu anchored on the clicked icon, with a single delete entry. A new menu is built
 * on every click, and choosing the entry goes to BookDeleteMenuListener.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.view.View;
import android.widget.PopupMenu;

import com.dev.hazhanjalal.tafseerinoor.R;

import app.handlers.BookDeleteMenuListener;
import app.prayer.Book;
import recycler.ItemBinder;

/**
 * Shows a downloaded book's row menu under its "more" icon; its one item deletes the book's PDF.
 */
public final class PopupMenuClickListener implements View.OnClickListener {
    public final ItemBinder<Book> holder;
    public final Book book;

    public PopupMenuClickListener(ItemBinder<Book> holder, Book book) {
        this.holder = holder;
        this.book = book;
    }

    @Override
    public final void onClick(View view) {
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        popup.getMenu().add(0, R.id.menu_delete, 0, "\u0633\u0695\u06cc\u0646\u06d5\u0648\u06d5");
        // Only the book's file name reaches the delete listener.
        popup.setOnMenuItemClickListener(new BookDeleteMenuListener(book.fileName));
        popup.show();
    }
}
