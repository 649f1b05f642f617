/*
 * Routes every callback name to whichever one a subclass actually overrides, found by reflection
 * at call time. Each positive entry point calls handle(), which asks wrote() whether the runtime
 * class overrides a name and calls the first one found. The three error entry points go through
 * fail(), which does the same for the DownloadError handlers and falls back to handle().
 */
package app.callbacks;

import app.progress.DownloadProgress;
import download.DownloadError;

/**
 * The callback handed to dialogs, delays, layout listeners and downloads. Callers fire one name,
 * subclasses write another: a positive event fired through a name the subclass did not write goes
 * to the first written name in the order of handle(). A download error goes to the written error
 * handler, or when there is none it counts as done. apply() (cancel) and onFailure() stay no-ops.
 */
public abstract class ActionCallback {
    public Object value;
    public Object data;
    public String text;
    public int position;

    public void execute() { handle(); }
    public void onAction() { handle(); }
    public void run() { handle(); }
    public void onConfirm() { handle(); }
    public void refresh() { handle(); }
    public void call() { handle(); }
    public void downloadAudio() { handle(); }
    public void onDelayed() { handle(); }
    public void onComplete() { handle(); }
    public void markDone() { handle(); }
    public void onSuccess() { handle(); }
    public void onDone() { handle(); }
    public void onProgress() { handle(); }

    public void onError(DownloadError error) { fail(error); }
    public void onResult(DownloadError error) { fail(error); }
    public void onFailure(DownloadError error) { fail(error); }

    public void onProgress(DownloadProgress progress) {
    }

    public void onFailure() {
    }

    public void apply() {
    }

    private boolean wrote(String name, Class<?>... params) {
        try {
            // getMethod searches public methods, including inherited ones, and returns the most
            // derived declaration, so this is true only when a subclass overrides the name with
            // the same parameter list.
            return getClass().getMethod(name, params).getDeclaringClass() != ActionCallback.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /**
     * If no name is overridden, nothing runs. An override must not call super for its own name:
     * super calls handle(), which finds that same override again and recurses without end.
     * Overriding onProgress(DownloadProgress) does not count here, because only the no-argument
     * onProgress is checked.
     */
    private void handle() {
        if (wrote("execute")) execute();
        else if (wrote("onAction")) onAction();
        else if (wrote("run")) run();
        else if (wrote("onConfirm")) onConfirm();
        else if (wrote("refresh")) refresh();
        else if (wrote("call")) call();
        else if (wrote("downloadAudio")) downloadAudio();
        else if (wrote("onDelayed")) onDelayed();
        else if (wrote("onComplete")) onComplete();
        else if (wrote("markDone")) markDone();
        else if (wrote("onSuccess")) onSuccess();
        else if (wrote("onDone")) onDone();
        else if (wrote("onProgress")) onProgress();
    }

    private void fail(DownloadError error) {
        if (wrote("onError", DownloadError.class)) onError(error);
        else if (wrote("onResult", DownloadError.class)) onResult(error);
        else if (wrote("onFailure", DownloadError.class)) onFailure(error);
        else handle();
    }
}
