/*
 * Click listener that forwards every click to a SurahDownloadConfirmListener by calling its
 * execute method, ignoring the clicked view.
 */
package app.handlers;

import android.view.View;

public final class DownloadClickListener implements View.OnClickListener {
    public final SurahDownloadConfirmListener listener;

    public DownloadClickListener(SurahDownloadConfirmListener action) {
        listener = action;
    }

    @Override
    public final void onClick(View view) {
        this.listener.execute();
    }
}
