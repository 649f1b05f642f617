/*
 * ZikrChaptersActivity creates one per onCreate and hands it to every row's
 * ZikrChapterClickListener.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.app.Activity;

/**
 * The zikr chapter list's row holder: the screen its row listeners start activities from.
 */
public final class ZikrChapterHolder {
    public final Activity activity;

    public ZikrChapterHolder(Activity activity) {
        this.activity = activity;
    }
}
