/*
 * Keeps one final Activity reference, set at construction, for row listeners that need a screen.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.app.Activity;

/**
 * The book grid's row holder: the screen its row listeners start activities from.
 */
public final class SearchBookHolder {
    public final Activity activity;

    public SearchBookHolder(Activity activity) {
        this.activity = activity;
    }
}
