/*
 * Stores the checkbox state as the move_with_audio preference each time it changes, with no other
 * effect.
 */
package app.audioplayer;

import android.widget.CompoundButton;

import app.util2.AppUtils;

public final class MoveWithAudioListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton b, boolean enabled) {
        AppUtils.putPref("move_with_audio", enabled);
    }
}
