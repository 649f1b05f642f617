/*
 * Saves one image per ayah for the range chosen on a range seek bar, after rejecting ranges wider
 * than 30. The work runs on a new thread that shows a progress dialog. For each ayah it loads the
 * ayah into ImageFromAyahActivity, refreshes the preview, saves, and waits for
 * DialogUtils.imageSaved before moving on. At the end progress is dismissed, a success message
 * appears only if no ayah failed, and the range dialog is closed either way.
 */
package app.audioplayer;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;

import app.logging.ErrorLogger;
import app.messages.MessageHelper;
import app.util2.AppUtils;

public final class RangeDownloadClick implements View.OnClickListener {
    public final CrystalRangeSeekbar seekBar;
    public final Dialog dialog;

    public RangeDownloadClick(CrystalRangeSeekbar range, Dialog dlg) {
        this.seekBar = range;
        this.dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        CrystalRangeSeekbar range = this.seekBar;
        // The limit is on the difference and the range is inclusive: 5 to 35 passes as 31 ayahs,
        // while 5 to 36 is refused.
        if (range.getSelectedMaxValue().intValue() - range.getSelectedMinValue().intValue() > 30) {
            MessageHelper.showWarning("\u0646\u0627\u062a\u0648\u0627\u0646\u06cc\u062a \u0644\u06d5 30 \u0626\u0627\u06cc\u06d5\u062a \u0632\u06cc\u0627\u062a\u0631 \u0628\u0643\u06d5\u06cc\u062a \u0644\u06d5 \u06cc\u06d5\u0643 \u0643\u0627\u062a\u062f\u0627 !");
            return;
        }
        Runnable work = new Runnable() {
            @Override
            public final void run() {
                // The bounds are read again inside the thread, at the moment the work starts.
                int current = RangeDownloadClick.this.seekBar.getSelectedMinValue().intValue();
                int end = RangeDownloadClick.this.seekBar.getSelectedMaxValue().intValue();

                // Show progress UI
                ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
                    public void run() {
                        DialogHelper.showProgressDialog("\u062f\u0631\u0648\u0633\u062a\u0643\u0631\u062f\u0646\u06cc \u0648\u06ce\u0646\u06d5\u0643\u0627\u0646");
                    }
                });

                boolean isValid = true;

                // Create one image per ayah
                while (current <= end) {
                    try {
                        // Cleared before each save so the flag left true by the previous ayah does
                        // not end the wait below early.
                        DialogUtils.imageSaved = false;

                        // Update progress message
                        DialogHelper.updateProgressMessage(String.format("\u0647\u06d5\u0644\u06af\u0631\u062a\u0646\u06cc \u0626\u0627\u06cc\u06d5\u062a\u06cc %s",
                                AppUtils.toEnglishDigits(Integer.valueOf(current))));

                        // Start image creation
                        ImageFromAyahActivity.loadAyah(current);
                        ImageFromAyahActivity.updatePreview();

                        // Small delay (50ms)
                        try {
                            // A 50 ms pause between updating the preview and saving; an interrupt
                            // is ignored and the save goes ahead.
                            Thread.sleep(50L);
                        } catch (Exception ignore) {
                        }

                        ImageFromAyahActivity.saveImage(false);

                        // Wait until ready
                        while (!DialogUtils.imageSaved) {
                        }

                        current++;
                    } catch (Exception e) {
                        // The first failing ayah stops the loop and marks the run failed, so no
                        // success message is shown.
                        isValid = false;
                        MessageHelper.showError("\u0643\u06ce\u0634\u06d5\u06cc\u06d5\u0643 \u0695\u0648\u0648\u06cc\u062f\u0627\n" + e.getMessage());
                        ErrorLogger.log(e);
                        break;
                    }
                }

                // Dismiss progress
                ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
                    public void run() {
                        DialogHelper.dismissProgressDialog();
                    }
                });

                // Show success and dismiss dialog
                final boolean success = isValid;
                ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
                    public void run() {
                        if (success) {
                            MessageHelper.showSuccess("\u0648\u06ce\u0646\u06d5\u0643\u0627\u0646 \u0647\u06d5\u06b5\u06af\u06cc\u0631\u0627\u0646.");
                        }
                        // Runs on success and on failure alike.
                        RangeDownloadClick.this.dialog.dismiss();
                    }
                });
            }
        };
        new Thread(work).start();
    }
}
