/*
 * For any broadcast it receives, sets up AppUtils and QuranDbHelper with the context and calls
 * NotificationHelper.update, logging any exception instead of letting it escape onReceive.
 */
package com.dev.hazhanjalal.tafseerinoor.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.db.QuranDbHelper;

import app.util2.AppUtils;

import app.notification.NotificationHelper;

import app.logging.ErrorLogger;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context context, Intent intent) {
        try {
            new AppUtils(context);
            new QuranDbHelper(context);

            NotificationHelper.update(context);
        }
        catch (Exception x)
        {
            ErrorLogger.logError(x);
        }
    }
}
