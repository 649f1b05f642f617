package com.dev.hazhanjalal.tafseerinoor.ui;

import android.app.Activity;

/**
 * The favourites row's holder: the screen its row listeners start activities from.
 */
public final class FavBookAdapterListener {
    public final Activity activity;

    public FavBookAdapterListener(Activity activity) {
        this.activity = activity;
    }
}
