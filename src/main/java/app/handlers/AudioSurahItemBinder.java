/*
 * Fills one row of the reciter's surah list. It sets the surah name in the first ayah font and the
 * surah number, then decides whether to show the delete button by checking audio files on disk.
 * That check uses the audio type and reciter folder held statically by AudioSurahListActivity.
 * Each bind attaches new download and delete listeners built around the bound SurahItem, replacing
 * whatever listeners the recycled view carried.
 */
package app.handlers;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.ui.AudioSurahListActivity;

import app.db.QuranDbHelper;
import app.audioplayer.AyahAudioDialog;
import recycler.RecyclerAdapter.ActionListener;
import recycler.ItemBinder;
import models.SurahItem;
import app.util2.AppUtils;

public final class AudioSurahItemBinder implements ItemBinder<SurahItem> {
    @Override
    public void bind(View view, SurahItem surah, int position, ActionListener action) {
        TextView surahName = view.findViewById(R.id.tvSurah);
        TextView surahIndex = view.findViewById(R.id.tvSurahIndex);
        ImageView btnDownload = view.findViewById(R.id.btnDownload);
        ImageView btnDelete = view.findViewById(R.id.btnDelete);
        ProgressBar progress = view.findViewById(R.id.prgress);
        CardView topLayout = view.findViewById(R.id.topLayout);

        // The progress bar is shown while the file checks run and hidden again once they finish.
        // Both happen within this call on the calling thread.
        progress.setVisibility(View.VISIBLE);
        surahName.setText(surah.name);
        surahName.setTypeface(AppUtils.ayahFonts.get(0).typeface);
        surahName.setTextSize(25);
        int number = surah.number;
        surahIndex.setText(number+"");
        // Visibility is reset on every bind because the recycled view may still show the state of
        // another surah.
        btnDownload.setVisibility(View.VISIBLE);
        btnDelete.setVisibility(View.INVISIBLE);
        // For audio types where isAudioTypeOdd holds, one hasSurahFile check decides. Otherwise
        // individual ayah files are sampled.
        if (QuranDbHelper.isAudioTypeOdd(AudioSurahListActivity.audioType)) {
            if (AyahAudioDialog.hasSurahFile(number, AudioSurahListActivity.reciterFolder))
                btnDelete.setVisibility(View.VISIBLE);
        } else {
            String folder = AudioSurahListActivity.reciterFolder;
            // ayahCount / 2 is integer division, so a surah with 7 ayahs has ayahs 1, 3 and 7
            // checked below.
            int ayahCount = QuranDbHelper.getAyahNumber(number);
            // the delete button is shown when the first, middle and last ayah files exist
            if (AyahAudioDialog.hasAyahFile(number, 1, folder) && AyahAudioDialog.hasAyahFile(number, ayahCount / 2, folder) && AyahAudioDialog.hasAyahFile(number, ayahCount, folder)) {
                btnDelete.setVisibility(View.VISIBLE);
            }
        }
        progress.setVisibility(View.INVISIBLE);
        btnDownload.setOnClickListener(new DownloadClickListener(new SurahDownloadConfirmListener(surah)));
        btnDelete.setOnClickListener(new AudioSurahDeleteClickListener(surah));
    }

    /**
     * No per-item state is kept, so the recycle and detach hooks have nothing to release.
     */
    @Override
    public void onRecycle(SurahItem surah) {
    }

    @Override
    public void onDetach(SurahItem surah) {
    }
}
