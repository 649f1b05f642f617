/*
 * On receipt, reads every row of the notification table and passes each row's _id, as a string,
 * and its stored time to ErrorLogger.scheduleNotification, then closes the cursor and the
 * database.
 */
package com.syvetor.notifyme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import notification.NotificationDbHelper;

import app.logging.ErrorLogger;

public class BootNotifyMe extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        NotificationDbHelper dbHelper = new NotificationDbHelper(context);
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        // WHERE 1=1 matches all rows; an empty table schedules nothing.
        Cursor cursor = database.rawQuery("SELECT * FROM " + "notification" + " WHERE 1=1", null);
        while (cursor.moveToNext()) {
            Long time = cursor.getLong(cursor.getColumnIndex("time"));
            String notificationId = String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")));
            ErrorLogger.scheduleNotification(context, notificationId, time);
        }
        cursor.close();

        database.close();
    }
}
