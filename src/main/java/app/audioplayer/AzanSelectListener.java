package app.audioplayer;

import android.view.View;

import app.callbacks.ActionCallback;
import app.prayer.AudioItem;
import app.util2.AppUtils;
import app.util2.BackupFiles;

/**
 * View.OnClickListener for selecting an azan item.
 * Starts the download when the file is missing, otherwise stores the item as the selected azan.
 */
public final class AzanSelectListener implements View.OnClickListener {

    public final AzanItemBinder holder;
    public final AudioItem audio;
    public final ActionCallback callback;

    /**
     * The download action is kept as a plain ActionCallback and is only used when the file is
     * absent.
     */
    public AzanSelectListener(AzanItemBinder holder, AudioItem audio, AzanDownloadAction downloadAction) {
        this.holder = holder;
        this.audio = audio;
        this.callback = downloadAction;
    }

    @Override
    public void onClick(View v) {
        // A file missing from the azan folder is still selectable when its name refers to a
        // bundled raw resource.
        boolean fileExists = BackupFiles.fileExists("azan", audio.fileName);
        if (!fileExists && !BackupFiles.isRawResource(audio.fileName)) {
            // File doesn't exist locally - download it first
            callback.downloadAudio();
        } else {
            // File exists - select this item
            AppUtils.putPref("selected_azan_audio_v2", audio.fileName);
            // Requires PrayConfigActivity.instance to be set, since its title is updated right
            // after.
            holder.dialog.dismiss();
            // Update the azan title shown in PrayConfigActivity
            com.dev.hazhanjalal.tafseerinoor.ui.PrayConfigActivity
                    .instance.txtAzanTitle.setText(AppUtils.getSelectedAzanTitle());
        }
    }
}
