package app.audioplayer;

import android.view.View;
import android.widget.AdapterView;

import com.example.jean.jcplayer.view.JcPlayerView;

/**
 * Restarts the audio playlist from the ayah chosen in the spinner.
 */
public final class AudioSelectionListener implements AdapterView.OnItemSelectedListener {
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Skip first selection event (initial spinner setup)
        if (AyahAudioDialog.spinnerPosition != 0) {
            // Spinner positions are 0-based and ayahs are 1-based, so position 4 starts at ayah 5.
            AyahAudioDialog.startAyah = position + 1;

            // Pause current player if it's initialized
            JcPlayerView player = AyahAudioDialog.player;
            if (player != null) {
                player.p();
            }

            // Wait for player readiness, then reload playlist in background
            new Thread(new Runnable() {
                public void run() {
                    AyahAudioDialog.waitForPlayerReady();
                    AyahAudioDialog.loadAudioPlaylist();
                }
            }).start();
        }

        // Counted on every callback, so only the first callback after spinnerPosition is reset to
        // 0 is skipped.
        AyahAudioDialog.spinnerPosition++;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
