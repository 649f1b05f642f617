/*
 * Keeps one final reference set in the constructor; RekxstnActivity creates one per onCreate for
 * every style row.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

/**
 * The settings screen's style-row holder: the screen whose applyStyle a row click runs.
 */
public final class RekxstnActivityHost {
    public final RekxstnActivity activity;

    public RekxstnActivityHost(RekxstnActivity activity) {
        this.activity = activity;
    }
}
