/*
 * Callback handed to the main screen's tap-target guide; execute writes one preference and sets a
 * static flag on MainActivity.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;

import app.callbacks.ActionCallback;
import app.util2.AppUtils;

/**
 * Runs when the main screen's first-run guide ends, whether dismissed or skipped: the guide is
 * marked as seen and other tutorials may show again.
 */
public final class TapTargetHelper extends ActionCallback {
    public final MainActivity activity;

    public TapTargetHelper(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        AppUtils.putPref("taptarget_show_search_jump", Boolean.FALSE);
        // Static, so the flag is shared by every MainActivity instance.
        MainActivity.canShowTutorial = true;
    }
}
