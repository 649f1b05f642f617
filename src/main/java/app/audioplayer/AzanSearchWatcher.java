/*
 * Filters the azan list as the user types, rebuilds the recycler with the matching items and
 * scrolls to the chosen azan. Each change clones DateFormats.cachedItems, removes names that do
 * not contain the typed text and tracks where the chosen file ends up. It then builds a fresh
 * request on the recycler with the shared binder.
 */
package app.audioplayer;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.pellaria.recycler.widget.FrogoRecyclerView;

import app.util2.DateFormats;

import java.util.ArrayList;

import static app.util2.AppUtils.getAzanFileName;

/**
 * On each change it filters a clone of DateFormats.cachedItems, so the shared list is never
 * trimmed, and rebinds the recycler.
 */
public final class AzanSearchWatcher implements TextWatcher {
    public final EditText searchInput;
    public final FrogoRecyclerView azanRecycler;
    public final recycler.ItemBinder binder;

    public AzanSearchWatcher(EditText searchInput, FrogoRecyclerView azanRecycler, AzanItemBinder binder) {
        this.searchInput = searchInput;
        this.azanRecycler = azanRecycler;
        this.binder = binder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int binderIndex = 0;
        ArrayList<app.prayer.AudioItem> list = (ArrayList<app.prayer.AudioItem>) DateFormats.cachedItems.clone();
        // An empty box skips filtering, so the whole clone is shown.
        if (!this.searchInput.getText().toString().isEmpty()) {
            // Walks backwards so removals do not shift the indexes still to be checked.
            for (int i = list.size() - 1; i >= 0; i--) {
                // Matching is a plain, case-sensitive substring test against the changed text s.
                if (!list.get(i).name.contains(s.toString())) {
                    list.remove(i);
                    // Each removal below the chosen item moves it down one place. With five items,
                    // a query matching items 1 and 3, and item 3 chosen, binderIndex becomes 3,
                    // then 2 after item 2 is removed, then 1 after item 0 is removed, which is
                    // item 3's final place.
                    if (i < binderIndex) binderIndex--;
                } else {
                    if (getAzanFileName().equals(list.get(i).fileName)) {
                        binderIndex = i;
                    }
                }
            }
        }

        // A new request is built on every keystroke and replaces the previous items, layout and
        // binder.
        recycler.RecyclerBuilder builder = azanRecycler.createRequest();
        builder.setItems(list);
        builder.setVerticalLayout();
        builder.setItemLayout(R.layout.layout_qari_download);
        builder.setBinder(this.binder);
        builder.setEmptyLayout(R.layout.layout_empty);
        builder.build();

        // binderIndex stays 0 when the search is empty or no remaining item matches
        // getAzanFileName().
        azanRecycler.scrollToPosition(binderIndex);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
