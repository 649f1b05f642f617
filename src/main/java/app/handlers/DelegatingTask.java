package app.handlers;

import download.DownloadError;
import app.callbacks.ActionCallback;

/**
 * A wrapper task that runs an existing AyahProgressTask
 * whether the download succeeds or fails.
 */
public final class DelegatingTask extends ActionCallback {

    public final AyahProgressTask delegate;

    public DelegatingTask(AyahProgressTask delegate) {
        this.delegate = delegate;
    }

    /**
     * Both outcomes run the delegate, so a failed ayah still counts toward the total and leaves
     * pendingItems.
     */
    @Override
    public void onSuccess() {
        delegate.execute();
    }

    @Override
    public void onFailure(DownloadError error) {
        onSuccess();
    }
}
