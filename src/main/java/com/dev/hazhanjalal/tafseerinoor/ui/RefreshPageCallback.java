package com.dev.hazhanjalal.tafseerinoor.ui;

import actions.ActionCallback;

/**
 * Delayed task from onResume that resyncs the mushaf bookmark indicator.
 */
public final class RefreshPageCallback extends ActionCallback {

    @Override
    public void onDelayed() {
        AyahMushafActivity.updateBookmarkIcon();
    }

}
