/*
 * Loops while TasbihOpenedActivity.threadStarted is true. Each pass adds one to the time column of
 * the row whose id is tasbihId and then calls updateUi. The flag is checked only once per second,
 * so clearing it stops the loop after at most one more pass.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.TasbihOpenedActivity;

import app.db.QuranDbHelper;
import app.logging.ErrorLogger;
import app.messages.MessageHelper;
import app.util2.AppUtils;

public final class TasbihTimerTask
        implements Runnable {

    // Adds one second to the open tasbih's time every second while it stays open.
    @Override
    public void run() {
        while (TasbihOpenedActivity.threadStarted) {
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }

            // The id is read again on each pass, so if tasbihId changes, counting moves to the new
            // row.
            int currentId = TasbihOpenedActivity.tasbihId;

            if (QuranDbHelper.prayerTimesDb == null) {
                // A null database only shows the error. The loop keeps going and still calls
                // updateUi.
                MessageHelper.showError("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            } else
                try {
                    String query = String.format("UPDATE tasbih SET time=time+%s WHERE id=%s",
                            AppUtils.toEnglishDigits(1), AppUtils.toEnglishDigits(currentId));

                    QuranDbHelper.prayerTimesDb.execSQL(query);
                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }

            TasbihOpenedActivity.updateUi();
        }
    }
}
