/*
 * Handles the delete button of a downloaded azan row. It deletes the file from the azan folder,
 * moves the saved azan choice to the first cached item if the deleted file was the chosen one, and
 * then calls the callback so the list can refresh.
 */
package app.audioplayer;

import android.view.View;

import app.callbacks.ActionCallback;
import recycler.RecyclerAdapter.ActionListener;
import app.prayer.AudioItem;
import app.util2.AppUtils;
import app.util2.AzanAudios;
import app.util2.BackupFiles;

/**
 * Delete button for a downloaded azan row; removes the file and keeps the selection pointing at
 * something.
 */
public final class AzanDeleteClickListener implements View.OnClickListener {

    public final AudioItem item;
    public final ActionCallback callback;

    public AzanDeleteClickListener(AudioItem item, ActionListener callback) {
        this.item = item;
        this.callback = callback;
    }

    /**
     * Runs the delete, the selection repair and the callback in that order, and the callback runs
     * on every click whether or not the selection changed.
     */
    @Override public final void onClick(View v) {
        AudioItem item = this.item;
        // The delete runs first; the selection check afterwards compares names only, not whether
        // the file exists.
        BackupFiles.deleteFile("azan", item.fileName);
        //If the deleted item was chosen for Azan we set the first cached item as chosen.
        if (AppUtils.getAzanFileName().equals(item.fileName)) {
            // AzanAudios.cachedItems must not be empty here, or get(0) throws.
            AppUtils.putPref("selected_azan_audio_v2", AzanAudios.cachedItems.get(0).fileName);
        }
        //Report the change.
        callback.onAction();
    }
}
