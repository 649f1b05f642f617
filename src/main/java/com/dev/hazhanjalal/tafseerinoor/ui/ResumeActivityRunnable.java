/*
 * When run on any thread, posts a call to the held activity's onResume onto the UI thread;
 * AppUtils.appContext must be an Activity or the cast throws ClassCastException.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.app.Activity;

import app.util2.AppUtils;

public final class ResumeActivityRunnable implements Runnable {
    public final MainActivityHolder holder;

    public ResumeActivityRunnable(MainActivityHolder mainActivityHolder) {
        this.holder = mainActivityHolder;
    }

    @Override
    public final void run() {
        ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                holder.activity.onResume();
            }
        });
    }
}
