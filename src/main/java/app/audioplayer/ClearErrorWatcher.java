/*
 * Text watcher that sets a TextInputLayout's error to an empty string on every text change, so an
 * error shown after validation goes away as soon as the user edits.
 */
package app.audioplayer;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public final class ClearErrorWatcher implements TextWatcher {
    public final TextInputLayout layout;

    public ClearErrorWatcher(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        layout.setError("");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
