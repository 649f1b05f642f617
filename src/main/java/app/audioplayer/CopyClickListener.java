/*
 * Click handler that copies a string fixed at construction to the clipboard through
 * AppUtils.copyToClipboard, passing true as the second argument.
 */
package app.audioplayer;

import android.view.View;

import app.util2.AppUtils;

public final class CopyClickListener implements View.OnClickListener {
    public final String text;

    public CopyClickListener(String text) {
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.copyToClipboard(this.text, true);
    }
}
