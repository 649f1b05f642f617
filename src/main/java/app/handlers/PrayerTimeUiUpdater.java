/*
 * Redraws the prayer-time screen for one moment. It hides every prayer indicator, shows the one
 * for the next prayer and sets the name label, sizes the arc to the span between the previous and
 * next prayer, and writes the time left. Its inputs come from the background loop in the updater,
 * and it touches views, so it must be posted to the UI thread.
 */
package app.handlers;

import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.PrayerTimeActivity;
import app.util2.AppUtils;

public final class PrayerTimeUiUpdater implements Runnable {
	
	/**
	 * Position of the next prayer in the updater's seven-entry list, from 0 to 6.
	 */
	private final int index;
	/**
	 * These three are epoch seconds: the next prayer, the prayer before it, and the current
	 * moment.
	 */
	private final int nextSec;
	private final int prevSec;
	private final int nowSec;

	public PrayerTimeUiUpdater(int index, int nextSec, int prevSec, int nowSec) {
		this.index = index;
		this.nextSec = nextSec;
		this.prevSec = prevSec;
		this.nowSec = nowSec;
	}

	@Override
	public void run() {
		// All six are hidden first so that only one is visible after the switch, whatever an
		// earlier tick showed; an index outside 0 to 6 leaves all hidden and the label unchanged.
		PrayerTimeActivity.binding.fajrIndicator.setVisibility(View.INVISIBLE);
		PrayerTimeActivity.binding.sunriseIndicator.setVisibility(View.INVISIBLE);
		PrayerTimeActivity.binding.dhuhrIndicator.setVisibility(View.INVISIBLE);
		PrayerTimeActivity.binding.asrIndicator.setVisibility(View.INVISIBLE);
		PrayerTimeActivity.binding.maghribIndicator.setVisibility(View.INVISIBLE);
		PrayerTimeActivity.binding.ishaIndicator.setVisibility(View.INVISIBLE);

		switch (index) {
			case 0: // fajr
				PrayerTimeActivity.prayerNameText.setText("\u0628\u06d5\u06cc\u0627\u0646\u06cc");
				PrayerTimeActivity.binding.fajrIndicator.setVisibility(View.VISIBLE);
				break;
			case 1: // suruq
				PrayerTimeActivity.prayerNameText.setText("\u06af\u0632\u0646\u06af");
				PrayerTimeActivity.binding.sunriseIndicator.setVisibility(View.VISIBLE);
				break;
			case 2: // zhuhr
				PrayerTimeActivity.prayerNameText.setText("\u0646\u06cc\u0648\u06d5\u0695\u06c6");
				PrayerTimeActivity.binding.dhuhrIndicator.setVisibility(View.VISIBLE);
				break;
			case 3: // asr
				PrayerTimeActivity.prayerNameText.setText("\u0639\u06d5\u0633\u0631");
				PrayerTimeActivity.binding.asrIndicator.setVisibility(View.VISIBLE);
				break;
			case 4: // magrib
				PrayerTimeActivity.prayerNameText.setText("\u0626\u06ce\u0648\u0627\u0631\u06d5");
				PrayerTimeActivity.binding.maghribIndicator.setVisibility(View.VISIBLE);
				break;
			case 5: // isha
				PrayerTimeActivity.prayerNameText.setText("\u062e\u06d5\u0648\u062a\u0646\u0627\u0646");
				PrayerTimeActivity.binding.ishaIndicator.setVisibility(View.VISIBLE);
				break;
			// Index 6 is the next day's fajr, reached after isha, so it shares the fajr label and
			// indicator.
			case 6: // fajr
				PrayerTimeActivity.prayerNameText.setText("\u0628\u06d5\u06cc\u0627\u0646\u06cc");
				PrayerTimeActivity.binding.fajrIndicator.setVisibility(View.VISIBLE);
				break;
		}

		// The arc covers the whole gap between prayers and progress is time since the previous
		// one; e.g. prev 43200, next 55800, now 49500 gives max 12600 and progress 6300, half the
		// arc.
		PrayerTimeActivity.seekArc.setMax(Math.abs(nextSec - prevSec));
		PrayerTimeActivity.seekArc.setProgress(Math.abs(nowSec - prevSec));

		// Seconds left until the next prayer, formatted and shown in Arabic digits; with the
		// numbers above that is 6300.
		PrayerTimeActivity.timeText.setText(AppUtils.toArabicDigits(PrayerTimeActivity.formatDuration(nextSec - nowSec)));

	}
}
