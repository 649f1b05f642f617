/*
 * Action object whose execute opens the book-info tutorial for the owning listener's activity.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.AyahBookActivity;

import app.callbacks.ActionCallback;

/**
 * Callback that shows the book info tutorial for its owner listener's activity.
 */
public final class AyahBookCustomTutorialTask extends ActionCallback {

    public final AyahBookCustomPageListener owner;

    public AyahBookCustomTutorialTask(AyahBookCustomPageListener owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        // The activity is read from owner when execute runs, not when the task is built.
        AyahBookActivity.showBookInfoTutorial(owner.activity);
    }
}
