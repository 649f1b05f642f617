/*
 * Re-runs the book query and rebuilds both lists on every change to the search text; the before
 * and after callbacks do nothing.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        BookListActivity.refreshBookList();
    }
}
