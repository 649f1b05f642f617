/*
 * Stores a compound button's checked state under the boolean preference "isAsanEnabled" each time
 * it changes.
 */
package app.audioplayer;

import android.widget.CompoundButton;

import app.util2.AppUtils;

public final class AsanCheckListener implements CompoundButton.OnCheckedChangeListener {
    public AsanCheckListener() {
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppUtils.putPref("isAsanEnabled", isChecked);
    }
}
