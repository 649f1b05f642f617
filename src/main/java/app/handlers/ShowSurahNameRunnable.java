/*
 * Carries one surah name so a progress-message update can be posted as a Runnable; the name
 * follows a fixed prefix and a space.
 */
package app.handlers;

import app.audioplayer.DialogHelper;

public final class ShowSurahNameRunnable implements Runnable {

	private final String surahName;

	public ShowSurahNameRunnable(String surahName) {
		this.surahName = surahName;
	}

	@Override
	public void run() {
		// Posted to the UI thread to show the surah name in the progress dialog message.
		DialogHelper.updateProgressMessage("\u0633\u0648\u0631\u0629 " + surahName);
	}
}
