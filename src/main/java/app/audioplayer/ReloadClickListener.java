package app.audioplayer;

import android.view.View;

/**
 * Opens the transliteration book on any click; the clicked view is ignored.
 */
public final class ReloadClickListener implements View.OnClickListener {

    public ReloadClickListener() {
    }

    @Override
    public final void onClick(View v) {
        DialogUtils.openTransliterationBook();
    }
}
