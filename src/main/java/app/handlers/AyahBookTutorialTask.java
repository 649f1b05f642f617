/*
 * Same deferred action, but bound to an AyahBookPageListener; execute opens the book-info tutorial
 * on that listener's activity.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.AyahBookActivity;

import app.callbacks.ActionCallback;

/**
 * Callback that shows the book info tutorial for its host listener's activity.
 */
public final class AyahBookTutorialTask extends ActionCallback {

    public final AyahBookPageListener host;

    public AyahBookTutorialTask(AyahBookPageListener host) {
        this.host = host;
    }

    @Override
    public void execute() {
        // host.activity is read when execute runs.
        AyahBookActivity.showBookInfoTutorial(host.activity);
    }
}
