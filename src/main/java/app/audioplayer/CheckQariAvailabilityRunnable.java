/*
 * Warns when the selected qari lacks AyahAudioDialog.surahNumber, unless that surah is already
 * cached. The checks may run on any thread. Only the warning is posted through runOnUiThread on
 * AppUtils.appContext, which must be an Activity for the cast to succeed.
 */
package app.audioplayer;

import android.app.Activity;

import app.db.QuranDbHelper;
import app.messages.MessageHelper;
import app.util2.AppUtils;

/**
 * Warns when the selected qari has no audio for the current surah. Nothing happens if that surah
 * is already cached.
 */
public final class CheckQariAvailabilityRunnable implements Runnable {
    public CheckQariAvailabilityRunnable() {
    }

    @Override
    public void run() {
        // Skip if ayah audio is already cached
        int surahNumber = AyahAudioDialog.surahNumber;
        // A cached surah skips the availability lookup entirely.
        if (AyahAudioDialog.isAyahCached(surahNumber)) {
            return;
        }

        // Extract the selected Qari information
        String qari = QuranDbHelper.getSelectedQari();
        int surahNum = AyahAudioDialog.surahNumber;
        // isAyahAvailableFor receives the full selected qari string, with any suffix still in it.
        boolean available = AyahAudioDialog.isAyahAvailableFor(surahNum, qari);

        // If not available, show an error message to the user
        if (!available) {
            ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
                // Runs on the UI thread, because MessageHelper shows the warning from here.
                public void run() {
                    String message = "\u0626\u06d5\u0645 \u0633\u0648\u0631\u06d5\u062a\u06d5 \u0628\u06d5 \u062f\u06d5\u0646\u06af\u06cc %s \u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5";
                    // The qari name is read again on the UI thread and stripped of the
                    // parenthesised suffix, with or without inner spaces.
                    String qariName = QuranDbHelper.getSelectedQari()
                            .replaceAll("\\(\u0628\u06ce \u0628\u0686\u0695\u0627\u0646\\)|\\( \u0628\u06ce \u0628\u0686\u0695\u0627\u0646 \\)", "")
                            .trim();
                    // The cleaned name fills the message's single %s placeholder.
                    String formattedMessage = String.format(message, qariName);
                    MessageHelper.showWarning(formattedMessage);
                }
            });
        }
    }
}
