/*
 * Callback for downloading a whole surah as a single file. Progress events are cut to whole
 * percentages and shown in the progress dialog only when the value changes. Completion closes the
 * dialog, reports success with the surah's Arabic name and refreshes the list; an error closes the
 * dialog and shows the failure.
 */
package app.handlers;

import android.app.Activity;

import app.audioplayer.DialogHelper;
import app.db.QuranDbHelper;
import app.util2.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.AudioSurahListActivity;
import app.callbacks.ActionCallback;
import app.messages.MessageHelper;
import download.DownloadError;
import app.progress.DownloadProgress;

public final class SurahDownloadCallback extends ActionCallback {

	private final String surahName;
	private final int surahNumber;

	public SurahDownloadCallback(String surahName, int surahNumber) {
		this.surahName = surahName;
		this.surahNumber = surahNumber;
	}

	/**
	 * Last percentage shown, so repeated events with the same whole value post no UI update.
	 */
	private int lastPercent = 0;

	@Override
	public void onComplete() {
		((Activity) AppUtils.appContext).runOnUiThread(() -> ((Activity) AppUtils.appContext).runOnUiThread(() -> {
			DialogHelper.dismissProgressDialog();
			MessageHelper.showSuccess(String.format("\u0628\u06d5 \u0633\u06d5\u0631\u0643\u06d5\u0648\u062a\u0648\u0648\u06cc %s \u062f\u0627\u06af\u06cc\u0631\u0627", "\u0633\u0648\u0631\u0629 " + QuranDbHelper.getSurahArabicName(this.surahNumber)));
			AudioSurahListActivity.refreshList();
		}));
	}

	@Override
	public void onError(DownloadError downloadError) {
		DialogHelper.dismissProgressDialog();
		// The downloader's error text is appended on a new line after the surah name.
		MessageHelper.showError(String.format("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 %s \u062f\u0627\u06af\u06cc\u0631\u06ce\u062a", "\u0633\u0648\u0631\u0629 " + QuranDbHelper.getSurahArabicName(surahNumber)) + "\n" + downloadError.message);
	}

	@Override
	public void onProgress(DownloadProgress progress) {
		// Truncated to an int, e.g. 3500 of 7000 gives 50; a total of zero gives a non-finite
		// double that the cast turns into 0 or Integer.MAX_VALUE.
		int percent = (int) ((double) progress.downloaded / (double) progress.total * 100D);
		if (percent != lastPercent) {
			lastPercent = percent;
			((Activity) AppUtils.appContext).runOnUiThread(
					() -> DialogHelper.updateProgressMessage("\u0633\u0648\u0631\u0629 " + surahName + "\n" + percent + "/100%"));
		}
	}
}
