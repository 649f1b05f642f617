/*
 * Click handler that closes the dialog it was built with, then has the prayer-time screen open its
 * battery-optimization dialog.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.PrayerTimeActivity;

public final class DismissAndRefreshPrayerListener implements View.OnClickListener {
    private final Dialog dialog;

    public DismissAndRefreshPrayerListener(Dialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        PrayerTimeActivity.showBatteryOptimizationDialog();
    }
}
