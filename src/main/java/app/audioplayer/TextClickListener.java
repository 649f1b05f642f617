/*
 * Click handler that copies its stored string to the clipboard through AppUtils.copyToClipboard,
 * the same call CopyClickListener makes.
 */
package app.audioplayer;

import android.view.View;

import app.util2.AppUtils;

public final class TextClickListener implements View.OnClickListener {
    public final String text;

    public TextClickListener(String text) {
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.copyToClipboard(text, true);
    }
}
