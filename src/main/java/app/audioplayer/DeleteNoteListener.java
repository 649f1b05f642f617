/*
 * Click handler for a note dialog's delete button. It overwrites the note of the stored sura and
 * ayah with the string null and shows a success or error message. It restarts the activity on
 * success and always dismisses the dialog.
 */
package app.audioplayer;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.db.QuranDbHelper;
import app.messages.MessageHelper;
import app.util2.AppUtils;

/**
 * Click listener that clears a value by saving "null" to a note and dismisses the dialog.
 */
public final class DeleteNoteListener implements View.OnClickListener {

    public final int sura;
    public final int ayah;
    /**
     * Used only for the restart after a successful update, which receives the ayah but not the
     * sura.
     */
    public final Context context;
    public final Dialog dialog;

    public DeleteNoteListener(int sura, int ayah,
            Context context, Dialog dialog) {
        this.sura = sura;
        this.ayah = ayah;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Stores the literal string "null", not a Java null.
        if (QuranDbHelper.updateNote(sura, ayah, "null")) {
            MessageHelper.showSuccess("\u0633\u06d5\u0631\u0646\u062c \u0633\u0695\u0627\u06cc\u06d5\u0648\u06d5.");
            // On success the activity is restarted at this ayah.
            AppUtils.restartActivityWithAyah(context, ayah);
        } else {
            MessageHelper.showError("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0633\u06d5\u0631\u0646\u062c \u0628\u0633\u0695\u062f\u0631\u06ce\u062a\u06d5\u0648\u06d5.");
        }
        // The dialog closes after both success and failure.
        dialog.dismiss();
    }
}
