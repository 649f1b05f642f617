/*
 * TextWatcher that clears an EditText's error as soon as the field contains any text. Typing one
 * character removes the marker, and deleting back to empty does not restore it.
 */
package app.audioplayer;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Removes the field's error marker as soon as the field holds text. An empty field keeps whatever
 * error it has.
 */
public final class ClearInputErrorWatcher implements TextWatcher {
    public final EditText editText;

    public ClearInputErrorWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the EditText rather than s; in onTextChanged both already hold the new text.
        if (!editText.getText().toString().isEmpty()) {
            editText.setError(null);
        }
    }
}
