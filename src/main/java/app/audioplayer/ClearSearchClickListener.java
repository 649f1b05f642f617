/*
 * Empties the given EditText on click, so any text watchers on that field then see an empty
 * string.
 */
package app.audioplayer;

import android.view.View;
import android.widget.EditText;

public final class ClearSearchClickListener implements View.OnClickListener {
    public final EditText text;

    public ClearSearchClickListener(EditText editText) {
        this.text = editText;
    }

    @Override
    public final void onClick(View view) {
        text.setText("");
    }
}
