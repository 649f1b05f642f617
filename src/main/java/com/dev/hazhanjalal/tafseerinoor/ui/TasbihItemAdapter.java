package com.dev.hazhanjalal.tafseerinoor.ui;

import android.app.Activity;

/**
 * The tasbih list's row holder: the screen its row listeners start activities from.
 */
public final class TasbihItemAdapter {
    public final Activity activity;

    public TasbihItemAdapter(Activity activity) {
        this.activity = activity;
    }
}
