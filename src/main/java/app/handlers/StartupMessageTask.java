/*
 * Shows an info message, then opens the progress dialog and sets its message, in that order, on
 * whatever thread runs this task.
 */
package app.handlers;

import app.audioplayer.DialogHelper;
import app.messages.MessageHelper;

public final class StartupMessageTask
        implements Runnable {

    @Override
    public void run() {
        MessageHelper.showInfo("\u062f\u06d5\u0633\u062a \u0643\u0631\u0627 \u0628\u06d5 \u062f\u0627\u06af\u0631\u062a\u0646");
        DialogHelper.showProgressDialog("\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5");
        DialogHelper.updateProgressMessage("\u062f\u0627\u06af\u0631\u062a\u0646 \u0644\u06d5 \u0626\u0627\u0631\u0627\u062f\u0627\u06cc\u06d5");
    }
}
