package app.audioplayer;

import android.widget.CompoundButton;

import app.util2.AppUtils;

/**
 * Keeps "showTajweedInListStyle" equal to the switch. No view is refreshed here.
 */
public final class TajweedStyleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton button, boolean enabled) {
        // Persist the flag to shared preferences when the toggle changes
        AppUtils.putPref("showTajweedInListStyle", enabled);
    }
}
