package app.audioplayer;

import a5.a_2;
import app.db.QuranDbHelper;
import app.logging.ErrorLogger;
import z4.b_2;

/**
 * Player listener whose g() moves the AyahAudioDialog player on and re-syncs the ayah view.
 */
public final class PlaybackEventAdapter implements b_2 {

    @Override
    public void a(Throwable e) {
        // No action needed
    }

    @Override
    public void b(a_2 item) {
        // No action needed
    }

    @Override
    public void c(a_2 item) {
        // No action needed
    }

    @Override
    public void d(a_2 item) {
        // No action needed
    }

    @Override
    public void e(a_2 item) {
        // No action needed
    }

    @Override
    public void f() {
        // No action needed
    }

    /**
     * Only this event acts; every other callback is ignored.
     */
    @Override
    public void g(a_2 item) {
        // A failure in l() is logged and does not stop the re-sync below.
        try {
            AyahAudioDialog.player.l();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        // Re-sync unless the selected qari's audio is flagged by isAudioOdd
        if (!QuranDbHelper.isAudioTypeOdd(QuranDbHelper.getSelectedQari())) {
            AyahAudioDialog.syncAyahWithAudio(false);
        }
    }

    @Override
    public void h(a_2 item) {
        // No action needed
    }
}
