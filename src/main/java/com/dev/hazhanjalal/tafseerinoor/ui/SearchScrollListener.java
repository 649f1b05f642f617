/*
 * Saves the main book list's layout state on every scroll-state change, so refreshBookList can
 * restore the position after rebuilding.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        BookListActivity.searchScrollState = recyclerView.getLayoutManager().onSaveInstanceState();
    }
}
