/*
 * Keeps one final Activity reference, set at construction and never replaced, for each row's
 * listeners.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.app.Activity;

/**
 * The tasbih list's row holder: the screen its row listeners start activities from.
 */
public final class TasbihItemHolder {
    public final Activity activity;

    public TasbihItemHolder(Activity activity) {
        this.activity = activity;
    }
}
