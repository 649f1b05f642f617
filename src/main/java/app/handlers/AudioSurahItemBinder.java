package app.handlers;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.ui.AudioSurahListActivity;
import com.example.jean.jcplayer.view.JcPlayerView;

import app.db.QuranDbHelper;
import app.audioplayer.AyahAudioDialog;
import recycler.RecyclerAdapter.ActionListener;
import recycler.ItemBinder;
import models.SurahItem;
import app.util2.AppUtils;

/**
 * Binds one surah row. The delete button shows only when the surah's audio is found in the reciter
 * folder.
 */
public final class AudioSurahItemBinder implements ItemBinder {
    @Override
    public void a(View view, Object surahObj, int position, ActionListener action) {
        SurahItem surah = (SurahItem) surahObj;
        TextView surahName = view.findViewById(R.id.tvSurah);
        TextView surahIndex = view.findViewById(R.id.tvSurahIndex);
        ImageView btnDownload = view.findViewById(R.id.btnDownload);
        ImageView btnDelete = view.findViewById(R.id.btnDelete);
        ProgressBar progress = view.findViewById(R.id.prgress);
        CardView topLayout = view.findViewById(R.id.topLayout);

        progress.setVisibility(View.VISIBLE);
        surahName.setText(surah.name);
        // Uses the first entry of ayahFonts, so that list must not be empty.
        surahName.setTypeface(AppUtils.ayahFonts.get(0).typeface);
        surahName.setTextSize(25);
        int number = surah.number;
        surahIndex.setText(number+"");
        btnDownload.setVisibility(View.VISIBLE);
        btnDelete.setVisibility(View.INVISIBLE);
        // Per-surah audio is judged by the single surah file.
        if (QuranDbHelper.isAudioTypeOdd(AudioSurahListActivity.audioType)) {
            if (AyahAudioDialog.hasSurahFile(number, AudioSurahListActivity.reciterFolder))
                btnDelete.setVisibility(View.VISIBLE);
        } else {
            String str = AudioSurahListActivity.reciterFolder;
            JcPlayerView jcPlayerView = AyahAudioDialog.player;
            // For per-ayah audio, a surah with 7 ayahs is checked at files 1, 3 (7 / 2) and 7.
            int number2 = QuranDbHelper.getAyahNumber(number);
            // the delete button is shown when the first, middle and last ayah files exist
            if ((!AyahAudioDialog.hasAyahFile(number, 1, str) || !AyahAudioDialog.hasAyahFile(number, number2 / 2, str) || !AyahAudioDialog.hasAyahFile(number, number2, str) ? 0 : 1) != 0) {
                btnDelete.setVisibility(View.VISIBLE);
            }
        }
        progress.setVisibility(View.INVISIBLE);
        // New listeners are created on every bind so a recycled row acts on its current surah.
        DownloadClickListener listener1 = new DownloadClickListener(new SurahDownloadConfirmListener(surah));
        btnDownload.setOnClickListener(listener1);
        AudioSurahDeleteClickListener listener2 = new AudioSurahDeleteClickListener(surah);
        btnDelete.setOnClickListener(listener2);
    }

    @Override
    public void b(Object surah) {
        SurahItem surahItem = (SurahItem) surah;
    }

    @Override
    public void c(Object surah) {
        SurahItem surahItem = (SurahItem) surah;
    }
}
