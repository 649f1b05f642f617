/*
 * Opens the transliteration book when the header's transliteration info link is tapped.
 */
package app.ayah;

import android.view.View;

import app.audioplayer.DialogUtils;

public final class KurdishInfoListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        DialogUtils.openTransliterationBook();
    }
}
