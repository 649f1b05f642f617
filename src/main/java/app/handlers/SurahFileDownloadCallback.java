/*
 * Per-ayah completion callback: it moves its ayah number from the pending list to the downloaded
 * list and ticks the shared counter, which lets the downloader's throttle admit another request
 * and its final wait move on.
 */
package app.handlers;

import app.util2.AppUtils;
import app.callbacks.ActionCallback;

import java.util.List;

public final class SurahFileDownloadCallback extends ActionCallback {
	private final int fileIndex;
	private final List<String> downloaded;
	private final List<String> pending;
	private final SurahDownloadCounter counter;

	public SurahFileDownloadCallback(int fileIndex, List<String> downloaded, List<String> pending, SurahDownloadCounter counter) {
		this.fileIndex = fileIndex;
		this.downloaded = downloaded;
		this.pending = pending;
		this.counter = counter;
	}

	@Override
	public void onComplete() {
		// Added to downloaded before removal from pending, so the ayah is never missing from both
		// lists at once.
		downloaded.add(AppUtils.toEnglishDigits(fileIndex));
		pending.remove(AppUtils.toEnglishDigits(fileIndex));
		counter.call();
	}
}
