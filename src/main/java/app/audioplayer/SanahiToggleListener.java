/*
 * Stores the switch state as the isSanahiEnabled preference each time it changes, with no other
 * effect.
 */
package app.audioplayer;

import android.widget.CompoundButton;

import app.util2.AppUtils;

public final class SanahiToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton b, boolean state) {
        AppUtils.putPref("isSanahiEnabled", state);
    }
}
