package app.audioplayer;

import android.content.DialogInterface;
import android.media.MediaPlayer;

/**
 * Stops the media player when the dialog is dismissed while it is playing.
 */
public final class MediaPlayerDismissListener implements DialogInterface.OnDismissListener {

    public final MediaPlayer[] players;

    public MediaPlayerDismissListener(MediaPlayer[] players) {
        this.players = players;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Slot 0 is read at dismiss time, so a player stored later is still seen; paused or null
        // players are left alone.
        if (players[0] != null && players[0].isPlaying()) {
            players[0].stop();
        }
    }
}
