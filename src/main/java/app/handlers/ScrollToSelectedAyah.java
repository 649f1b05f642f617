/*
 * Callback run once the ayah list is ready; it reads the intent of the Activity in
 * AppUtils.appContext and moves AyahListActivity's static recycler view.
 */
package app.handlers;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dev.hazhanjalal.tafseerinoor.ui.AyahListActivity;

import app.callbacks.ActionCallback;
import app.util2.AppUtils;

/**
 * Once the ayah list is laid out, brings the ayah named by the "selected_ayah" extra to the top.
 * Rows are in ayah order, so ayah n is at position n - 1.
 */
public final class ScrollToSelectedAyah extends ActionCallback {

    @Override
    public void execute() {
        // Defaults to 1, the first row, when the extra is absent; Math.max maps 0 or below to
        // position 0, and ayah 5 gives position 4.
        int ayah = ((Activity) AppUtils.appContext).getIntent().getIntExtra("selected_ayah", 1);
        ((LinearLayoutManager) AyahListActivity.ayahRecyclerView.getLayoutManager())
                .scrollToPositionWithOffset(Math.max(ayah - 1, 0), 0);
    }
}
