/*
 * Sets the repeat-count warning preference to true when the dialog is confirmed.
 */
package app.audioplayer;

import app.callbacks.ActionCallback;
import app.util2.AppUtils;

public final class RepeatWarningCallback extends ActionCallback {
    @Override
    public final void onConfirm() {
        AppUtils.putPref("warned_repeater_may_slow_down_audio_loading", Boolean.TRUE);
    }
}
