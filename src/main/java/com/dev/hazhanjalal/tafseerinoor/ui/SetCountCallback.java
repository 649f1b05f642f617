/*
 * Applies a count typed into the counter dialog: the inherited value is parsed as an int, stored
 * for the current tasbih, and the labels refresh.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import app.callbacks.ActionCallback;
import app.support.PrefsHelper;
import app.messages.MessageHelper;

public final class SetCountCallback extends ActionCallback {
    @Override
    public void onAction() {
        try {
            // value must be a String of digits: "120" gives 120, while null, "12a", a non-String
            // or a number beyond int range throws, and the error dialog shows the exception
            // message.
            int newCount = Integer.parseInt((String) value);
            // counterValue is not touched here, so the session label keeps its value.
            PrefsHelper.updateTasbihCount(TasbihOpenedActivity.tasbihId, newCount);
            TasbihOpenedActivity.updateUi();
        } catch (Exception e) {
            MessageHelper.showError("\u0643\u06ce\u0634\u06d5\u06cc\u06d5\u0643 \u0695\u0648\u0648\u06cc\u062f\u0627\n" + e.getMessage());
        }
    }
}
