/*
 * Records the first visible row of a linear-layout list into TasbihListActivity's shared static
 * scroll position whenever the list's scroll state changes.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollPositionListener extends RecyclerView.OnScrollListener {
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        TasbihListActivity.scrollPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }
}
