/*
 * Filters the host dialog's item list as the user types and rebuilds its recycler view with the
 * result. Only onTextChanged does work; the host's filteredItems is the full source, and items is
 * refilled from it on each change.
 */
package app.audioplayer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import recycler.RecyclerBuilder;
import com.dev.hazhanjalal.tafseerinoor.R;
import com.pellaria.recycler.widget.FrogoRecyclerView;

import java.util.ArrayList;

public final class SearchTextWatcher implements TextWatcher {

    public final ItemListDialog host;
    public final EditText searchField;

    public SearchTextWatcher(ItemListDialog host, EditText searchField) {
        this.host = host;
        this.searchField = searchField;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

        // The search text is saved on the host first, so the host holds the query that the filter
        // below uses.
        host.searchText = searchField.getText().toString();
        ArrayList<String> items = host.items;

        // Starting again from the full list on every change means deleting characters widens the
        // results again.
        items.clear();
        items.addAll(host.filteredItems);

        // An empty query keeps every item and only hides the clear button.
        if (host.searchText.isEmpty()) {
            host.clearButton.setVisibility(View.INVISIBLE);
        } else {
            host.clearButton.setVisibility(View.VISIBLE);

            // The loop runs backwards so removing an entry does not shift the entries still to be
            // checked. The match uses case-sensitive contains.
            for (int i = items.size(); --i >= 0; ) {
                if (!items.get(i).contains(host.searchText))
                    items.remove(i);
            }
        }

        // When the host has no recycler view the list is filtered but not shown; otherwise a new
        // request rebuilds it each time with the same binder, item layout and empty layout.
        FrogoRecyclerView recyclerView = host.recyclerView;
        if (recyclerView != null) {
            RecyclerBuilder builder = recyclerView.createRequest();
            builder.addData(items);
            builder.addBinder(host.itemBinder);
            builder.setupLayout();
            builder.addItemLayout(R.layout.hx_layout_item_list);
            builder.addEmptyLayout(R.layout.layout_empty);
            builder.build();
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
