/*
 * Closes the shared dialog held in AyahAudioDialog.dialog when the view is clicked.
 */
package app.audioplayer;

import android.view.View;

public final class DismissDialogClick implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Dismiss the audio dialog
        AyahAudioDialog.dialog.dismiss();
    }
}
