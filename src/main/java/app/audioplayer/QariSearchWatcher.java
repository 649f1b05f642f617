/*
 * Filters the qari list each time the search text changes and rebuilds the recycler with it. A
 * fresh list comes from QuranDbHelper.getAudioList on each change. Names not containing the typed
 * text (case-sensitive) are dropped, and the index of the selected qari is tracked so the list
 * scrolls to it. Empty text shows the full list scrolled to the top.
 */
package app.audioplayer;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.db.QuranDbHelper;
import app.prayer.Qari;
import com.dev.hazhanjalal.tafseerinoor.R;
import com.pellaria.recycler.widget.FrogoRecyclerView;
import recycler.ItemBinder;
import recycler.RecyclerBuilder;

import java.util.ArrayList;

public final class QariSearchWatcher implements TextWatcher {
    public final EditText editText;
    public final FrogoRecyclerView recyclerView;
    public final ItemBinder listener;

    public QariSearchWatcher(EditText editText, FrogoRecyclerView recyclerView, QariItemBinder binder) {
        this.editText = editText;
        this.recyclerView = recyclerView;
        this.listener = binder;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ArrayList<Qari> items = QuranDbHelper.getAudioList();
        boolean isEmpty = editText.getText().toString().isEmpty();
        int selectedIndex = 0;
        if (!isEmpty) {
            // Walks backwards so removing an item never shifts indices still to be visited.
            for (int i = items.size(); --i >= 0; ) {
                if (!items.get(i).name.contains(s.toString())) {
                    items.remove(i);
                    // Keeps selectedIndex pointing at the same qari after earlier items are
                    // removed: selected at 7, then items 5 and 3 removed, leaves 5.
                    if (i < selectedIndex) selectedIndex--;
                } else if (QuranDbHelper.getSelectedQari().equals(items.get(i).name)) {
                    selectedIndex = i;
                }
            }
        }

        RecyclerBuilder builder = recyclerView.createRequest();
        builder.setItems(items);
        builder.clear();
        builder.setItemLayout(R.layout.layout_qari_download);
        builder.setBinder(listener);
        builder.setEmptyLayout(R.layout.layout_empty);
        builder.build();

        // Scrolls to the selected qari's index in the filtered list, or to 0 when it was filtered
        // out or the text is empty.
        recyclerView.scrollToPosition(selectedIndex);


    }
}
