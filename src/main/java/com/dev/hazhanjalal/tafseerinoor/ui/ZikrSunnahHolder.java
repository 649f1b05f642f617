package com.dev.hazhanjalal.tafseerinoor.ui;

import android.app.Activity;

/**
 * The zikr entries' row holder: the screen its row listeners use for the title and to start activities.
 */
public final class ZikrSunnahHolder {
    public final Activity activity;

    public ZikrSunnahHolder(Activity activity) {
        this.activity = activity;
    }
}
