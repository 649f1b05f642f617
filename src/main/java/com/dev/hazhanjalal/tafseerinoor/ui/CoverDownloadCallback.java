/*
 * An ActionCallback whose completion goes to the CoverImageLoader given at construction, which
 * shows the cover.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import app.callbacks.ActionCallback;

/**
 * Shows the cover once its download has finished.
 */
public final class CoverDownloadCallback extends ActionCallback {
    public final CoverImageLoader loader;

    public CoverDownloadCallback(CoverImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onComplete() {
        loader.showCover();
    }
}
