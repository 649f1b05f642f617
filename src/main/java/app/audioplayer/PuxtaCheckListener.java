/*
 * Saves the checked state of a compound button to the boolean preference "isPuxtaEnabled" on every
 * change, with no other effect.
 */
package app.audioplayer;

import android.widget.CompoundButton;

import app.util2.AppUtils;

public final class PuxtaCheckListener implements CompoundButton.OnCheckedChangeListener {
    public PuxtaCheckListener() {
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppUtils.putPref("isPuxtaEnabled", isChecked);
    }
}
