/*
 * Sets the progress dialog's message to a count. Progress 3 with a ten-element files array gives
 * "3/10". files must be non-null.
 */
package app.util2;

import app.audioplayer.DialogHelper;

public final class ProgressRunnable
        implements Runnable {
    public final int progress;

    public final String[] files;

    public ProgressRunnable(int progress, String[] files) {
        super();
        this.progress = progress;
        this.files = files;
    }

    @Override
    public final void run() {
        DialogHelper.updateProgressMessage(
            progress + "/" + files.length);
    }
}
