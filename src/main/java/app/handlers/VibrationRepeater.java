/*
 * Repeats a vibration round up to 20 times while PrayNowActivity.isRunning stays true:
 * vibrateTwice, wait 500 ms, vibrate 500 ms, wait 1 s. The flag is checked only between rounds,
 * and the sleeps block, so this must run off the UI thread.
 */
package app.handlers;

import android.content.Context;
import android.os.Vibrator;

import com.dev.hazhanjalal.tafseerinoor.ui.PrayNowActivity;

import app.util2.AppUtils;

public final class VibrationRepeater implements Runnable {
    @Override
    public void run() {
    try{
    for (int i = 0 ; i <20 && PrayNowActivity.isRunning ; i++ ){
        AppUtils.vibrateTwice();
        try {
            Thread.sleep(500);
        } catch (Exception e) {
        }

        ((Vibrator) AppUtils.appContext.
                getSystemService(Context.VIBRATOR_SERVICE))
                .vibrate(500);

        try {
            Thread.sleep(1000);
        } catch (Exception e) {
            app.logging.ErrorLogger.log(e);
        }
    }

    } catch (Exception e){
        app.logging.ErrorLogger.log(e);
    }
    }
}
