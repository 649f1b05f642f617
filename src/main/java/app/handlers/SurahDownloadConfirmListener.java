/*
 * Asks the user to confirm downloading a surah's audio and, when confirmed, starts the download. A
 * progress dialog opens first, then the selected audio source's type picks one of two paths:
 * per-ayah files fetched by a worker thread, or one file per surah through the shared download
 * helper with a callback that reports progress and the result.
 */
package app.handlers;

import android.app.Activity;

import app.audioplayer.DialogHelper;
import app.db.QuranDbHelper;
import app.util2.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.AudioSurahListActivity;
import models.SurahItem;
import app.style.AyahStyles;
import app.callbacks.ActionCallback;
import app.download.AppConstants;

public final class SurahDownloadConfirmListener extends ActionCallback {

	private final SurahItem surahInfo;

	public SurahDownloadConfirmListener(SurahItem surahInfo) {
		this.surahInfo = surahInfo;
	}

	@Override
	public void call() {
		// The prompt is built from the surah's display name, and the inner callback is passed as
		// the dialog's confirm action.
		DialogHelper.showYesNoDialog("\u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646",
				AyahStyles.append(new StringBuilder("\u062f\u06b5\u0646\u06cc\u0627\u06cc\u062a \u0644\u06d5 \u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u062f\u06d5\u0646\u06af\u06d5\u06a9\u0627\u0646\u06cc \u0633\u0648\u0631\u0629 "), surahInfo.name, "\u061f "), new ActionCallback() {
					@Override
					public void call() {
						int surahNumber = surahInfo.number;
						String surahName = QuranDbHelper.getSurahArabicName(surahNumber);
						// The progress dialog opens before either path starts, so their updates
						// and dismissal have a dialog to act on.
						DialogHelper.showProgressDialog("\u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646");

						String msg = "\u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646\u06cc \u0633\u0648\u0631\u0629 " + surahName + "\n\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5";
						DialogHelper.updateProgressMessage(msg);

						// The source type picks the layout: the first branch downloads ayah by
						// ayah, the else branch one file per surah.
						if (!QuranDbHelper.isAudioTypeOdd(AudioSurahListActivity.selectedQari)) {
							// Runs on its own thread because the downloader blocks while it polls.
							Thread downloadThread = new Thread(new SurahAudioDownloader(surahNumber, surahName));
							downloadThread.start();
						} else {
							((Activity) AppUtils.appContext).runOnUiThread(new ShowSurahNameRunnable(surahName));

							// URL is the base, a slash and the surah number padded to three
							// digits, e.g. 18 gives 018.mp3; toEnglishDigits keeps ASCII digits
							// whatever digits the formatting produced.
							String audio_url = QuranDbHelper.getAudioUrl(AudioSurahListActivity.selectedQari) + "/" + AppUtils.toEnglishDigits(String.format("%03d.mp3", surahNumber));
							// The folder comes from a name lookup on the source, unlike the
							// per-ayah path, which uses the qari folder.
							String storageDir = "mp3/" + QuranDbHelper.findSurahEnglishName(AudioSurahListActivity.selectedQari);
							String fileName = AppUtils.toEnglishDigits(String.format("%03d.mp3", surahNumber));
							String moreText = AyahStyles.concat("\u0633\u0648\u0631\u0629 ", surahName);

							ActionCallback surahDownloadCallback = new SurahDownloadCallback(surahName, surahNumber);

							AppConstants.download(audio_url, storageDir, fileName, moreText, true, false, surahDownloadCallback);
						}

					}
				});
	}
}
