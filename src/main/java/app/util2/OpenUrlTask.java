/*
 * An ActionCallback that, when executed, passes the URL given at construction to AppUtils.openUrl.
 * The update dialog uses it for its visit button.
 */
package app.util2;

import app.callbacks.ActionCallback;

public final class OpenUrlTask
        extends ActionCallback {
    public final String url;

    public OpenUrlTask(String url) {
        super();
        this.url = url;
    }

    @Override
    public final void execute() {
        AppUtils.openUrl(this.url);
    }
}
