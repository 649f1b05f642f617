/*
 * Moves a repeating notification to its next occurrence. It reads _id, rrule and dstart from the
 * intent, builds an occurrence sequence from the rule string starting at dstart, and takes the
 * first occurrence at or after now. It stores that time in the notification row and passes it to
 * ErrorLogger.scheduleNotification. If any step throws, for example on a rule string that cannot
 * be parsed, the row is deleted instead.
 */
package com.syvetor.notifyme;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import hd.a_2;

import java.util.Calendar;

import jd.j0_2;
import jd.k0_2;

import t2.c_2;

import notification.NotificationDbHelper;

import app.logging.ErrorLogger;

public class DeletePendingIntent extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String notificationId = intent.getStringExtra("_id");
        String rrule = intent.getStringExtra("rrule");
        // A missing dstart extra defaults to the moment the broadcast is received.
        long date = intent.getLongExtra("dstart", Calendar.getInstance().getTimeInMillis());
        updateNextOccurrence(context, notificationId, rrule, date);
    }

    public static void updateNextOccurrence(Context context, String notificationId, String rruleString, long dtStart) {
        try {
            j0_2 rrule = new j0_2(rruleString);
            a_2 startDate = new a_2(a_2.f, a_2.g, dtStart);
            a_2 afterDate = new a_2(a_2.f, a_2.g, System.currentTimeMillis());

            k0_2 occurrences = rrule.g(startDate);
            // Skip the occurrences that lie before the current time
            if (occurrences.b != Long.MIN_VALUE) {
                long afterInstance = afterDate.f(occurrences.c).a();
                long nextInstance = occurrences.b & ~0xfL;
                if (afterInstance > nextInstance) {
                    c_2 expander = occurrences.a;
                    expander.b(afterInstance);
                    // Advances until an instance at or after afterInstance, or until the sequence
                    // ends (Long.MIN_VALUE); the value found is stored back into occurrences.
                    while (nextInstance != Long.MIN_VALUE && nextInstance < afterInstance) {
                        nextInstance = expander.f();
                    }
                    occurrences.b = nextInstance;
                    occurrences.d = Long.MIN_VALUE;
                }
            }
            long nextOccurrenceTime = occurrences.a();  // First occurrence from the current time on

            Log.e("time", String.valueOf(nextOccurrenceTime));

            // Update database
            NotificationDbHelper dbHelper = new NotificationDbHelper(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("time", nextOccurrenceTime);
            // Matches by _id; String.valueOf turns a null id into the text null, which matches no
            // row.
            db.update("notification", values, "_id = ?", new String[]{String.valueOf(notificationId)});

            db.close();

            // Reschedule the alarm
            ErrorLogger.scheduleNotification(context, notificationId, nextOccurrenceTime);

        } catch (Exception e) {
            Log.e("error", String.valueOf(e.getMessage()));
            // Any exception in the try lands here, including a failure of the database update or
            // the scheduling after it, and the row is then deleted.
            NotificationDbHelper dbHelper = new NotificationDbHelper(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            // Remove the notification that can not be rescheduled
            db.delete("notification", "_id = ?", new String[]{String.valueOf(notificationId)});

            db.close();
        }
    }
}
