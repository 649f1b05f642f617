/*
 * Wraps one MainActivity in a final field for code that needs the main screen later.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

/**
 * Holds the main screen whose onResume ResumeActivityRunnable runs as a refresh.
 */
public final class MainActivityHolder {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
