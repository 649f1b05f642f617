/*
 * UI-thread step that writes the surah name and the downloaded-of-total ayah count, e.g. 12/286,
 * into the progress dialog, reading both from the shared counter.
 */
package app.handlers;

import app.audioplayer.DialogHelper;

public final class SurahProgressRunnable implements Runnable {
	private final SurahDownloadCounter counter;

	public SurahProgressRunnable(SurahDownloadCounter counter) {
		this.counter = counter;
	}

	@Override
	public void run() {
		DialogHelper.updateProgressMessage("\u0633\u0648\u0631\u0629 " + counter.downloader.surahName + "\n" + counter.completed.size() + "/" + counter.total);
	}
}
