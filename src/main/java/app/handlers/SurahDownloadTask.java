/*
 * Runs in the background and fetches the audio for all 114 surahs of one source. For one source
 * type it drives a progress view surah by surah, downloads each surah's ayahs only while online
 * and stops at the first failed online check; once the shared downloaded-ayah list reaches the
 * full count it reports, finishes the view and clears the list. Other sources are handed to a
 * routine that starts at surah 1.
 */
package app.handlers;

import android.app.Activity;
import android.os.AsyncTask;

import app.db.QuranDbHelper;
import app.util2.AppUtils;
import app.audioplayer.DialogHelper;
import com.dev.hazhanjalal.tafseerinoor.ui.AudioQariListActivity;
import app.download.DownloadProgress;
import app.download.ProgressUiRunnable;
import app.messages.MessageHelper;
import app.text.TextHolder;
import app.logging.ErrorLogger;

/**
 * Downloads the audio of every surah for the given audio source.
 */
public final class SurahDownloadTask extends AsyncTask<Void, Void, Void> {

	/**
	 * Source identifier passed to the type check, the ayah downloads and the per-surah routine.
	 */
	private final String qari;

	public SurahDownloadTask(String qari) {
		this.qari = qari;
	}

	@Override
	protected Void doInBackground(Void... voids) {
		try {
			// Inverted check: this branch handles the same source type that the confirm listener
			// downloads ayah by ayah.
			if (!QuranDbHelper.isAudioTypeOdd(qari)) {
				DownloadProgress progress = new DownloadProgress(AppUtils.appContext);
				progress.title = "\u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646";
				TextHolder holder = progress.textHolder;
				if (holder != null) {
					holder.text = TextHolder.limit("\u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646");
				}
				// 114 is the number of surahs; the progress max matches the loop bound.
				progress.max = 114;
				progress.show();
				for (int surahNumber = 1; surahNumber <= 114; surahNumber++) {
					int finalSurahNumber = surahNumber;
					// Progress changes go through the UI thread because this runs in the
					// background; the runnable gets the max and the current surah.
					int max = progress.max;
					((Activity) AppUtils.appContext).runOnUiThread(new ProgressUiRunnable(progress, max, finalSurahNumber));

					// The title is set on the progress object and copied into its text holder only
					// when a holder exists, as at start and finish.
					String title = progress.title = "\u0633\u0648\u0631\u0629 " + QuranDbHelper.getSurahArabicName(surahNumber);
					TextHolder surahHolder = progress.textHolder;
					if (surahHolder != null) {
						surahHolder.text = TextHolder.limit(title);
					}

					// When offline the user is told and the loop breaks, so later surahs are not
					// tried.
					if (AppUtils.checkOnlineOrNotify()) {
						// Adds this surah's ayahs to the shared downloaded list that the total
						// check below reads.
						AudioQariListActivity.downloadSurahAyahs(QuranDbHelper.getAyahNumber(surahNumber), surahNumber, qari);
						// 6236 is the number of ayahs in the whole Quran
						if (AudioQariListActivity.downloadedAyahs.size() >= 6236) {
							((Activity) AppUtils.appContext).runOnUiThread(new AllAyahsDownloadedMessage());

							// The check sits inside the loop, so it fires at the surah where the
							// running total first reaches the full count.
							progress.title = "\u0647\u06d5\u0645\u0648\u0648 \u0626\u0627\u06cc\u06d5\u062a\u06d5\u0643\u0627\u0646";
							TextHolder doneHolder = progress.textHolder;
							if (doneHolder != null) {
								doneHolder.text = TextHolder.limit("\u0647\u06d5\u0645\u0648\u0648 \u0626\u0627\u06cc\u06d5\u062a\u06d5\u0643\u0627\u0646");
							}
							progress.finish(true);
							// Cleared after finishing so later passes of the loop do not trigger
							// the completion block again.
							AudioQariListActivity.downloadedAyahs.clear();
							AudioQariListActivity.onAyahBatchComplete();
						}
					} else {
						MessageHelper.showError("\u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5");
						break;
					}
				}
				// Both paths end by returning null; any exception is logged, not rethrown.
				return null;
			} else {
				AudioQariListActivity.downloadSurahsFrom(1, qari);
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		return null;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		DialogHelper.updateProgressMessage("\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5 \u0648 \u0628\u06d5\u0631\u0646\u0627\u0645\u06d5\u06a9\u06d5 \u062f\u0627 \u0645\u06d5\u062e\u06d5\u0648\u06d5.");
		// onPreExecute runs on the UI thread before doInBackground, so the running ayah total
		// starts at zero for this run.
		AudioQariListActivity.downloadedAyahs.clear();
	}
}
