/*
 * Wraps one Activity in a final field, so that code built around a row can reach the screen it
 * belongs to.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.app.Activity;

/**
 * The favourites row's holder: the screen its row listeners start activities from.
 */
public final class FavBookHolder {
    public final Activity activity;

    public FavBookHolder(Activity activity) {
        this.activity = activity;
    }
}
