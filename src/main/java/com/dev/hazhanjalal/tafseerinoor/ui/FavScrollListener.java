/*
 * Saves the favourites strip's layout state into BookListActivity on every scroll-state change, so
 * refreshes can restore it.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class FavScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        BookListActivity.favScrollState = recyclerView.getLayoutManager().onSaveInstanceState();
    }
}
