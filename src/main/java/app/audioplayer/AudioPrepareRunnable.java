/*
 * Wraps the static ayah audio playlist load so it can run on its own Thread.
 */
package app.audioplayer;

public final class AudioPrepareRunnable implements Runnable {

    @Override
    public final void run() {
        AyahAudioDialog.loadAudioPlaylist();
    }
}
