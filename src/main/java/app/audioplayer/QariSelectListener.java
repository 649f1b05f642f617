/*
 * Click handler that switches the selected qari and closes the list dialog. When the tapped qari
 * differs from the stored one, it resets and refreshes the shared player on the UI thread, saves
 * the name under "selected_qari" and updates the label. It then reloads availability and the
 * playlist on a background thread. Tapping the current qari only closes the dialog.
 */
package app.audioplayer;

import android.app.Activity;
import android.view.View;

import app.prayer.Qari;
import app.db.QuranDbHelper;
import app.util2.AppUtils;
import app.logging.ErrorLogger;

public final class QariSelectListener implements View.OnClickListener {
    public final QariItemBinder listener;
    public final Qari qari;

    public QariSelectListener(QariItemBinder binder, Qari qari) {
        this.listener = binder;
        this.qari = qari;
    }

    @Override
    public final void onClick(View v) {
        try {
            if (!this.qari.name.equals(QuranDbHelper.getSelectedQari())) {
                ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        AyahAudioDialog.player.reset();
                        AyahAudioDialog.player.refresh();
                    }
                });
                // The label reads the preference back through QuranDbHelper.getSelectedQari, so it
                // must come after this write to show the new name.
                AppUtils.putPref("selected_qari", this.qari.name);
                AyahAudioDialog.qariLabel.setText(QuranDbHelper.getSelectedQari());
                // Off the UI thread, availability is loaded before the playlist; the
                // availability check then starts on its own thread.
                new Thread(new Runnable() {
                    @Override
                    public final void run() {
                        AyahAudioDialog.loadAvailability();
                        AyahAudioDialog.loadAudioPlaylist();
                        new Thread(new CheckQariAvailabilityRunnable()).start();
                    }
                }).start();
            }
            // The dismiss runs in both branches, but an exception thrown earlier in the try skips
            // it and goes only to ErrorLogger.
            this.listener.dialog.dismiss();
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }
}
