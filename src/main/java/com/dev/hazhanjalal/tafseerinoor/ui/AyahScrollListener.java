/*
 * Listens to the ayah list's scrolling. On every scroll-state change it saves the layout manager's
 * state into AppUtils.savedParcel, which AyahListActivity clears on back or up. onScrolled
 * computes the same 1-based number as updateFirstVisibleAyah(false). It reads the list through the
 * activity's static field rather than the view passed in.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jean.jcplayer.view.JcPlayerView;

import app.audioplayer.AyahAudioDialog;
import app.util2.AppUtils;

public final class AyahScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        AppUtils.savedParcel = recyclerView.getLayoutManager().onSaveInstanceState();
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int firstVisibleAyah;
        if (((LinearLayoutManager) AyahListActivity.ayahRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() > 0 || ((LinearLayoutManager) AyahListActivity.ayahRecyclerView.getLayoutManager()).findLastVisibleItemPosition() == 0) {
            firstVisibleAyah = ((LinearLayoutManager) AyahListActivity.ayahRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() + 1;
        } else {
            firstVisibleAyah = ((LinearLayoutManager) AyahListActivity.ayahRecyclerView.getLayoutManager()).findLastVisibleItemPosition() + 1;
        }
        JcPlayerView player = AyahAudioDialog.player;
    }
}
