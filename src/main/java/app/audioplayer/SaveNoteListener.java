/*
 * Click handler for a note dialog's save button. It writes the EditText's text as the note of the
 * stored sura and ayah and shows a success or error message. It restarts the activity at that ayah
 * on success and dismisses the dialog in both cases. The text is read at click time, not at
 * construction.
 */
package app.audioplayer;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.db.QuranDbHelper;
import app.messages.MessageHelper;
import app.util2.AppUtils;

/**
 * Click listener that saves a text input value as a note and dismisses the dialog.
 */
public final class SaveNoteListener implements View.OnClickListener {

    public final EditText input;
    public final int sura;
    public final int ayah;
    /**
     * Used only for the restart after a successful save.
     */
    public final Context context;
    public final Dialog dialog;

    public SaveNoteListener(EditText input, int sura, int ayah,
            Context context, Dialog dialog) {
        this.input = input;
        this.sura = sura;
        this.ayah = ayah;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The text is saved exactly as typed, including an empty string.
        String val = input.getText().toString();
        // The result of updateNote alone decides between the success and error paths.
        if (QuranDbHelper.updateNote(sura, ayah, val)) {
            MessageHelper.showSuccess("\u0633\u06d5\u0631\u0646\u062c \u0632\u06cc\u0627\u062f\u0643\u0631\u0627.");
            // On success the activity is restarted at this ayah.
            AppUtils.restartActivityWithAyah(context, ayah);
        } else {
            MessageHelper.showError("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0633\u06d5\u0631\u0646\u062c \u0632\u06cc\u0627\u062f\u0628\u0643\u0631\u06ce\u062a.");
        }
        // The dialog closes after both success and failure.
        dialog.dismiss();
    }
}
