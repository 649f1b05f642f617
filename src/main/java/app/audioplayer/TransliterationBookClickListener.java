/*
 * Stateless click handler; every view it is attached to opens DialogUtils.openTransliterationBook.
 */
package app.audioplayer;

import android.view.View;

/**
 * Opens the transliteration book on any click; the clicked view is ignored.
 */
public final class TransliterationBookClickListener implements View.OnClickListener {

    public TransliterationBookClickListener() {
    }

    @Override
    public final void onClick(View v) {
        DialogUtils.openTransliterationBook();
    }
}
