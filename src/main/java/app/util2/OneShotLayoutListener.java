/*
 * Runs an ActionCallback on the next global layout of a view and then unregisters itself, so the
 * task runs once, after the view has been laid out.
 */
package app.util2;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.callbacks.ActionCallback;

public final class OneShotLayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;

    public final ActionCallback task;

    public OneShotLayoutListener(ViewGroup view, ActionCallback task) {
        super();
        this.task = task;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        // The task runs before the listener is removed. If execute throws, the removal is skipped
        // and the listener fires again on the next layout.
        task.execute();
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
