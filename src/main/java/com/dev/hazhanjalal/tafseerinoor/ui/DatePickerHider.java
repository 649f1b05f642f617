/*
 * Hides the date picker shared through PrayerTimeActivity by setting it GONE when this callback's
 * action runs.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.view.View;

import app.callbacks.ActionCallback;

public final class DatePickerHider extends ActionCallback {

    @Override
    public final void onAction() {
        PrayerTimeActivity.datePicker.setVisibility(View.GONE);
    }
}
