package app.util2;

import app.audioplayer.DialogHelper;

/**
 * Runs after every entry is extracted. It closes the progress dialog, then shows a success toast
 * with a fixed message.
 */
public final class CompletedMessageTask
        implements Runnable {
    @Override
    public final void run() {
        DialogHelper.dismissProgressDialog();
        app.messages.MessageHelper.showSuccess(
            "\u0628\u06d5 \u0633\u06d5\u0631\u0643\u06d5\u0648\u062a\u0648\u0648\u06cc \u067e\u06ce\u0648\u06cc\u0633\u062a\u06cc\u06cc\u06d5\u06a9\u0627\u0646 \u062f\u0627\u06af\u06cc\u0631\u0627.");
    }
}
