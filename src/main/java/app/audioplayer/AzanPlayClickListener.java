/*
 * Toggles a preview of one azan audio through a single shared player slot, holder.players[0],
 * while holder.names[0] records which file that slot is playing. A tap on the item already playing
 * stops it. Any other tap stops the current sound and loads the new one on a worker thread,
 * preferring a bundled raw resource, then a downloaded file in the azan folder, then a stream
 * under AppConstants.basePath. The callback runs whenever the play state changes, so the caller
 * can react.
 */
package app.audioplayer;

import android.media.MediaPlayer;
import android.view.View;

import app.download.AppConstants;
import recycler.RecyclerAdapter.ActionListener;
import app.logging.ErrorLogger;
import app.messages.MessageHelper;
import app.prayer.AudioItem;
import app.util2.AppUtils;
import app.util2.BackupFiles;

/**
 * Click listener that plays or stops azan audio preview.
 */
public final class AzanPlayClickListener implements View.OnClickListener {

    public final AzanItemBinder holder;
    public final AudioItem audio;
    public final ActionListener callback;

    public AzanPlayClickListener(AzanItemBinder holder, AudioItem audio, ActionListener callback) {
        this.holder = holder;
        this.audio = audio;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // A player must already sit in the slot; while it is null the tap is ignored, so the
        // holder has to fill players[0] before any preview works.
        if (holder.players[0] == null) {
            return;
        }

        boolean isPlaying = holder.players[0].isPlaying();

        // Matching on the stored name tells this item apart from other items that share the slot;
        // e.g. with names[0] equal to "a.mp3" and "a.mp3" playing, a tap on "a.mp3" stops it.
        if (isPlaying && holder.names[0].equals(audio.fileName)) {
            // Stop playback for this item
            holder.names[0] = "";
            holder.players[0].stop();
            callback.onAction();
            return;
        }

        // Stop current and play new
        if (holder.players[0].isPlaying()) {
            // The other item's sound is stopped here on the tapping thread before the worker
            // starts, so it goes quiet at once even if loading the new one takes time.
            holder.players[0].stop();
        }

        // Local copies are captured by the worker's Runnable and by its nested listeners.
        AudioItem audio = this.audio;
        ActionListener callback = this.callback;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One load at a time, so a quick second tap cannot leave two players in the slot.
                synchronized (holder.players) {
                    // The replaced player is kept so the finally block can release it once the
                    // slot points to another player.
                    MediaPlayer old = holder.players[0];
                    try {
                        // The name is recorded before loading; the IOException path below clears
                        // it again.
                        holder.names[0] = audio.fileName;
                        String id = AppUtils.toEnglishDigits(audio.fileName);
                        if (BackupFiles.isRawResource(id)) {
                            String resourceName = AppUtils.toEnglishDigits(audio.fileName).replace(".mp3", "");
                            // Raw resources are looked up by name with ".mp3" removed, e.g.
                            // "x.mp3" becomes raw resource "x"; MediaPlayer.create returns a
                            // player that is already prepared.
                            holder.players[0] = MediaPlayer.create(AppUtils.appContext,
                                    AppUtils.getResourceId("raw", resourceName));
                        } else if (BackupFiles.fileExists("azan",
                                AppUtils.toEnglishDigits(audio.fileName))) {
                            holder.players[0] = new MediaPlayer();
                            holder.players[0].setDataSource(
                                    AppUtils.toEnglishDigits(BackupFiles
                                            .getBackupFile("azan", audio.fileName)
                                            .toString()));
                            // prepare() blocks until the source is ready, which is why loading
                            // runs off the UI thread.
                            holder.players[0].prepare();
                        } else {
                            MessageHelper.showMessage("\u0643\u06d5\u0645\u06ce\u0643 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5 ...");
                            holder.players[0] = new MediaPlayer();
                            // Streamed fallback, e.g. basePath followed by "azan/x.mp3".
                            String urlString = AppConstants.basePath +
                                    "azan/" + audio.fileName;
                            holder.players[0].setDataSource(
                                    AppUtils.toEnglishDigits(urlString));
                            holder.players[0].prepare();
                        }
                        holder.players[0].start();
                        // On completion the name is cleared, so the next tap on this item plays it
                        // again instead of trying to stop it.
                        holder.players[0].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                holder.names[0] = "";
                                ((android.app.Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onAction();
                                    }
                                });
                            }
                        });
                    } catch (java.io.IOException e) {
                        // A failed load is logged, and the name is cleared so this item no longer
                        // counts as the one playing.
                        ErrorLogger.log(e);
                        holder.names[0] = "";
                    } finally {
                        // The player this load replaced is released once the slot holds the new one,
                        // on the UI thread, which reads the slot, so no tap touches a released player.
                        if (old != null && old != holder.players[0])
                            ((android.app.Activity) AppUtils.appContext).runOnUiThread(old::release);
                    }
                }
                ((android.app.Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This runs after the lock is released, on success and after a caught
                        // IOException, so the caller hears once the load attempt ends.
                        callback.onAction();
                    }
                });
            }
        }).start();
    }
}
