/*
 * Shared progress hook for a per-ayah surah download: each call posts a UI-thread runnable that
 * shows the finished count from the shared list against the surah's ayah total.
 */
package app.handlers;

import android.app.Activity;

import app.util2.AppUtils;
import app.callbacks.ActionCallback;

import java.util.List;

public final class SurahDownloadCounter extends ActionCallback {
	public final SurahAudioDownloader downloader;
	/**
	 * The same list the downloader and per-file callbacks fill, so its size is read live.
	 */
	public final List<String> completed;
	public final int total;

	public SurahDownloadCounter(SurahAudioDownloader downloader, List<String> completed, int total) {
		this.downloader = downloader;
		this.completed = completed;
		this.total = total;
	}

	@Override
	public void call() {
		((Activity) AppUtils.appContext).runOnUiThread(new SurahProgressRunnable(this));
	}
}
