/*
 * Click handler that closes the dialog it was built with, then has the prayer-time screen open its
 * overlay-permission dialog.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.PrayerTimeActivity;

public final class DismissAndUpdatePrayerListener implements View.OnClickListener {
    private final Dialog dialog;

    public DismissAndUpdatePrayerListener(Dialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        PrayerTimeActivity.showOverlayPermissionDialog();
    }
}
