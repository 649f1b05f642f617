/*
 * Flips its menu item's check and stores it as tasbih_vibrate33, which turns on addCount's 500 ms
 * vibration at each multiple of 33.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.view.MenuItem;

import app.util2.AppUtils;

public final class VibrateThirtyThreeToggleListener implements MenuItem.OnMenuItemClickListener {
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        item.setChecked(!item.isChecked());
        AppUtils.putPref("tasbih_vibrate33", item.isChecked());
        return true;
    }
}
