/*
 * Flips the checked state of its menu item and saves the new state under tasbih_audio33, which
 * addCount reads.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.view.MenuItem;

import app.util2.AppUtils;

public final class AudioThirtyThreeToggleListener implements MenuItem.OnMenuItemClickListener {
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        item.setChecked(!item.isChecked());
        AppUtils.putPref("tasbih_audio33", item.isChecked());
        return true;
    }
}
