/*
 * Restores a backup picked by key: execute opens a progress dialog on the UI thread, looks up the
 * chosen Event in entries and passes its title to AppUtils.restoreBackup, then dismisses the
 * dialog and shows a success message on the UI thread.
 */
package app.db;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

import app.audioplayer.DialogHelper;
import app.prayer.Event;
import app.util2.AppUtils;

import app.callbacks.ActionCallback;

import app.messages.MessageHelper;

public final class DataRestoreAction extends ActionCallback {
    /**
     * Keys are the String values held in the inherited value field, and every value must be an
     * Event.
     */
    public final Map entries;

    public DataRestoreAction(LinkedHashMap entries) {
        this.entries = entries;
    }

    @Override
    public final void execute() {
        ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                DialogHelper.showProgressDialog("\u06af\u06ce\u0695\u0627\u0646\u06d5\u0648\u06d5\u06cc \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc\u06cc\u06d5\u0643\u0627\u0646");
            }
        });
        String selectedKey = (String) this.value;
        // The inherited value must be a key of entries, otherwise get returns null and reading
        // title throws NullPointerException; the restore runs on the calling thread, between the
        // two UI posts.
        AppUtils.restoreBackup(((Event) entries.get(selectedKey)).title);
        ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                DialogHelper.dismissProgressDialog();
                MessageHelper.showSuccess("\u0632\u0627\u0646\u06cc\u0627\u0631\u06cc\u06cc\u06d5\u0643\u0627\u0646 \u06af\u06ce\u0695\u062f\u0631\u0627\u0646\u06d5\u0648\u06d5");
            }
        });
    }
}
