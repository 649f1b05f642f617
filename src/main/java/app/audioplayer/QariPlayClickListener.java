/*
 * Click handler for a qari row that reports whether the current surah has audio for that qari,
 * using AyahAudioDialog.isAyahAvailableFor with the shared surahNumber. If the audio is
 * unavailable, it shows a toast with the colorRedChosen background and a disabled-audio icon;
 * otherwise it shows a plain message. Both messages include the cleaned qari name.
 */
package app.audioplayer;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.prayer.Qari;
import app.util2.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.R;
import app.messages.MessageHelper;

public final class QariPlayClickListener implements View.OnClickListener {
    public final Qari qari;

    public QariPlayClickListener(Qari qari) {
        this.qari = qari;
    }

    @Override
    public final void onClick(View v) {
        String name = qari.name;
        if (!AyahAudioDialog.isAyahAvailableFor(AyahAudioDialog.surahNumber, name)) {
            String message_not_amin = " \u0626\u06d5\u0645 \u0633\u0648\u0631\u06d5\u062a\u06d5 \u0628\u06d5 \u062f\u06d5\u0646\u06af\u06cc %s \u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5 ";
            // The regex removes one specific parenthesised tag from the name, written with or
            // without inner spaces, and trim() then removes the spaces left at the edges.
            String newMessage = String.format(message_not_amin, qari.name.replaceAll("\\(\u0628\u06ce \u0628\u0686\u0695\u0627\u0646\\)|\\( \u0628\u06ce \u0628\u0686\u0695\u0627\u0646 \\)", "").trim());
            Drawable icon = AppUtils.getDrawable(R.drawable.ic_audio_disabled);
            MessageHelper.showToast(AppUtils.getColor(R.color.colorRedChosen), icon, newMessage);
        } else {
            // Applies the same name cleanup as the other branch, joined by concatenation instead
            // of formatting.
            String read = "\u0626\u06d5\u0645 \u0633\u0648\u0631\u06d5\u062a\u06d5 \u0628\u06d5 \u062f\u06d5\u0646\u06af\u06cc " + qari.name.replaceAll("\\(\u0628\u06ce \u0628\u0686\u0695\u0627\u0646\\)|\\( \u0628\u06ce \u0628\u0686\u0695\u0627\u0646 \\)", "").trim() + " \u062f\u0627\u06af\u06cc\u0631\u0627\u0648\u06d5 ";
            MessageHelper.showMessage(read);
        }
    }
}
