package com.dev.hazhanjalal.tafseerinoor.ui;

/**
 * Holds the main screen whose onResume ResumeActivityRunnable runs as a refresh.
 */
public final class SwipeRefreshListener {
    public final MainActivity activity;

    public SwipeRefreshListener(MainActivity activity) {
        this.activity = activity;
    }
}
