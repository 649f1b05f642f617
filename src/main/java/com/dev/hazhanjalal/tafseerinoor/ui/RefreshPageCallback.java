/*
 * Delayed callback, scheduled in onResume, that redraws the mushaf page's bookmark marks.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import app.callbacks.ActionCallback;

public final class RefreshPageCallback extends ActionCallback {

    @Override
    public void onDelayed() {
        AyahMushafActivity.updateBookmarkIcon();
    }

}
