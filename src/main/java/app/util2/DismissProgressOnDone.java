/*
 * Closes the progress dialog through DialogHelper when it is posted and run.
 */
package app.util2;

import app.audioplayer.DialogHelper;

public final class DismissProgressOnDone implements Runnable {
    @Override
    public final void run() {
        DialogHelper.dismissProgressDialog();
    }
}
