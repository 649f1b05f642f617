/*
 * Asks for confirmation and, on a positive answer, deletes one surah's audio for the current
 * reciter and refreshes the list. onClick only builds the question. The anonymous ActionCallback's
 * execute() does the work: it shows a progress dialog, deletes either every per-ayah file or the
 * single surah file, then closes the dialog, reports success and refreshes.
 */
package app.handlers;

import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.AudioSurahListActivity;
import app.messages.MessageHelper;
import app.db.QuranDbHelper;
import app.audioplayer.DialogHelper;
import app.style.AyahStyles;
import models.SurahItem;
import app.callbacks.ActionCallback;
import app.util2.AppUtils;
import app.util2.BackupFiles;

/**
 * Attached to the delete button. After a yes/no confirmation it removes this surah's audio files
 * from the reciter folder.
 */
public final class AudioSurahDeleteClickListener implements View.OnClickListener {
    /**
     * Set once; its number picks the files and its name goes into the question.
     */
    public final SurahItem surah;

    public AudioSurahDeleteClickListener(SurahItem surah) {
        this.surah = surah;
    }

    @Override
    public void onClick(View v) {
        // The question embeds the surah's name, and nothing is deleted unless the callback fires.
        DialogHelper.showYesNoDialog("سڕینەوەی دەنگەكان",
                AyahStyles.append(new StringBuilder("دڵنیایت لە سڕینەوەی دەنگەکانی سورة "), this.surah.name, "؟ "),
                new ActionCallback() {
                    // execute() comes first in ActionCallback's dispatch order, so whichever
                    // positive name the dialog fires ends up here.
                    @Override
                    public final void execute() {
                        // audioType and reciterFolder are read when the user confirms, not when
                        // they click, so changing either meanwhile changes which files are
                        // removed.
                        int number = AudioSurahDeleteClickListener.this.surah.number;
                        String type = AudioSurahListActivity.audioType;
                        // The Arabic name is used only in the progress text.
                        String arabicName = QuranDbHelper.getSurahArabicName(number);
                        DialogHelper.showProgressDialog("سڕینەوەی دەنگەكان");
                        DialogHelper.updateProgressMessage("سڕینەوەی دەنگەكانی سورة " + arabicName + "\nتكایە چاوەڕوانبە");
                        // Per-ayah files are named SSSAAA.mp3 (surah 2, ayah 5 gives 002005.mp3).
                        // The other branch uses one file per surah, SSS.mp3 (002.mp3).
                        // String.format uses the default locale, so names pass through
                        // toEnglishDigits.
                        if (!QuranDbHelper.isAudioTypeOdd(AudioSurahListActivity.audioType)) {
                            // For surah 1 with 7 ayahs, this checks 001001.mp3 through 001007.mp3
                            // in the reciter folder.
                            int ayahCount = QuranDbHelper.getAyahNumber(number);
                            // Ayahs 1 to the count from getAyahNumber are checked first, so
                            // missing files are skipped.
                            for (int i = 1; i <= ayahCount; i++) {
                                // The check and the delete each build the same name separately, so
                                // both must change together.
                                if (BackupFiles.fileExists("mp3/" + AudioSurahListActivity.reciterFolder, AppUtils.toEnglishDigits(String.format("%03d%03d.mp3", number, i)))) {
                                    BackupFiles.deleteFile("mp3/" + AudioSurahListActivity.reciterFolder, AppUtils.toEnglishDigits(String.format("%03d%03d.mp3", number, i)));
                                }
                            }
                        } else {
                            // The single surah file is deleted without checking that it exists.
                            BackupFiles.deleteFile("mp3/" + AudioSurahListActivity.reciterFolder, AppUtils.toEnglishDigits(String.format("%03d.mp3", number)));
                        }
                        // All deletions finish on this thread before the dialog closes. The list
                        // is then refreshed so the delete buttons match the remaining files.
                        DialogHelper.dismissProgressDialog();
                        MessageHelper.showSuccess("دەنگەكان سڕدرانەوە");
                        AudioSurahListActivity.refreshList();
                    }
                });
    }
}
