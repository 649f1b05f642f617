/*
 * Closes the progress dialog through DialogHelper. The unzip task posts it when extraction throws.
 */
package app.util2;

import app.audioplayer.DialogHelper;

public final class DismissProgressOnError implements Runnable {
    @Override
    public final void run() {
        DialogHelper.dismissProgressDialog();
    }
}
