/*
 * Persists each checked-state change of a compound button as the boolean preference
 * "isRamanEnabled".
 */
package app.audioplayer;

import android.widget.CompoundButton;

import app.util2.AppUtils;

public final class RamanCheckListener implements CompoundButton.OnCheckedChangeListener {

    public RamanCheckListener() {
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppUtils.putPref("isRamanEnabled", isChecked);
    }
}
