/*
 * All three logging entry points route to log, which writes at error level under the tag
 * ErrorLogger with the exception's text and stack trace. scheduleNotification is separate: it
 * builds a broadcast limited to this app's package and arms a one-shot alarm.
 */
package app.logging;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Writes caught exceptions, with their stack trace, to the Android log. Also arms the alarm of a
 * stored reminder (the notifyme rows).
 */
public final class ErrorLogger {
    public static void log(Throwable e) {
        Log.e("ErrorLogger", String.valueOf(e), e);
    }

    public static void logError(Throwable e) {
        log(e);
    }

    public static void logException(Throwable e) {
        log(e);
    }

    /**
     * Sets a wake-up alarm at time (epoch millis) that broadcasts the row's _id, replacing an
     * earlier alarm for the same id.
     */
    public static void scheduleNotification(Context context, String id, long time) {
        Intent intent = new Intent("com.syvetor.notifyme.NOTIFY").setPackage(context.getPackageName()).putExtra("_id", id);
        // The id must parse as an int, since it is also the request code; a non-numeric id throws
        // NumberFormatException before any alarm is set.
        PendingIntent pending = PendingIntent.getBroadcast(context, Integer.parseInt(id), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, time, pending);
    }
}
