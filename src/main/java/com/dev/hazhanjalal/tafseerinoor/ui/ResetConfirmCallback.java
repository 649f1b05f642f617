/*
 * Runs when a reset is confirmed. It clears the timer flag, zeros the session count in memory and
 * in its preference, resets the stored tasbih record, then refreshes the labels.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import app.callbacks.ActionCallback;
import app.support.PrefsHelper;
import app.util2.AppUtils;

public final class ResetConfirmCallback extends ActionCallback {
    @Override
    public void onAction() {
        TasbihOpenedActivity.threadStarted = false;

        TasbihOpenedActivity.counterValue = 0;
        AppUtils.putPref("tasbih_" + TasbihOpenedActivity.tasbihId + "_counter_value", 0L);
        PrefsHelper.resetTasbih(TasbihOpenedActivity.tasbihId);

        // Refreshed last so the labels read the values that were just reset.
        TasbihOpenedActivity.updateUi();

    }
}
