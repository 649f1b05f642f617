package app.audioplayer;

import android.app.Activity;

import app.util2.AppUtils;

/**
 * Reloads the audio playlist. Depending on the flags, it also runs player calls before and after
 * the reload.
 */
public final class ReloadAudioRunnable implements Runnable {
    public final boolean reloadAudio;
    public final boolean fromUser;
    public final boolean stopped;

    public ReloadAudioRunnable(boolean reloadAudio, boolean fromUser) {
        this.reloadAudio = reloadAudio;
        this.fromUser = fromUser;
        // Always false here, so only the two flags decide the first player call.
        this.stopped = false;
    }

    @Override
    public void run() {
        boolean shouldReload = this.reloadAudio;
        // Runs only when a reload is requested or the call came from the user.
        if ((shouldReload || this.fromUser) && !this.stopped) {
            AyahAudioDialog.player.p();
        }

        // The playlist is reloaded in every case. The UI-thread player calls follow only when
        // reloadAudio is true.
        AyahAudioDialog.loadAudioPlaylist();

        if (!shouldReload) {
            return;
        }

        // If reloading audio, update player on UI thread
        ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
            public void run() {
                AyahAudioDialog.player.k();
                AyahAudioDialog.player.u();
            }
        });
    }
}
