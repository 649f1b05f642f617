/*
 * Handles the reset menu item by asking first. The prompt includes the current tasbih's title in
 * brackets, and only a yes answer runs ResetConfirmCallback.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.view.MenuItem;

import app.support.PrefsHelper;
import app.audioplayer.DialogHelper;
import app.prayer.Event;

public final class ResetMenuItemListener implements MenuItem.OnMenuItemClickListener {
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Event currentTasbih = PrefsHelper.getTasbih(TasbihOpenedActivity.tasbihId);
        DialogHelper.showYesNoDialog("\u0633\u0641\u0631\u0643\u0631\u062f\u0646\u06d5\u0648\u06d5", " \u062f\u06b5\u0646\u06cc\u0627\u06cc\u062a \u0644\u06d5 \u0633\u0641\u0631 \u0643\u0631\u062f\u0646\u06d5\u0648\u06d5\u06cc \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc \u062a\u06d5\u0633\u0628\u06cc\u062d\u0627\u062a \u0628\u06c6  [" + currentTasbih.title + "]  \u061f", new ResetConfirmCallback());
        // Returning true consumes the click, so onOptionsItemSelected is not called for this item.
        return true;
    }
}
