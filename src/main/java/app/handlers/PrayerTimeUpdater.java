/*
 * Background loop that, once a second while the prayer screen is active, finds which prayer comes
 * next and hands the surrounding times to a UI runnable. It lists today's six times plus
 * tomorrow's fajr, takes the first one still ahead, and converts now, the next prayer and the
 * previous prayer to epoch seconds. It sleeps between passes, so it must run on a worker thread.
 */
package app.handlers;

import android.app.Activity;

import app.logging.ErrorLogger;
import app.prayer.PrayerTimes;
import app.support.PrefsHelper;
import app.util2.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.PrayerTimeActivity;

import java.util.ArrayList;
import java.util.Calendar;

public final class PrayerTimeUpdater implements Runnable {
	public void run() {
		// The loop stops only when the activity clears its active flag; the times are re-read on
		// every pass.
		while (PrayerTimeActivity.isActive) {
			Calendar calendar = Calendar.getInstance();
			PrayerTimes todayPrayerTime = PrefsHelper.getPrayerTimesForDay(0);

			ArrayList<String> arrayList = new ArrayList<>();
			arrayList.add(todayPrayerTime.fajr);
			arrayList.add(todayPrayerTime.sunrise);
			arrayList.add(todayPrayerTime.dhuhr);
			arrayList.add(todayPrayerTime.asr);
			arrayList.add(todayPrayerTime.maghrib);
			arrayList.add(todayPrayerTime.isha);
			arrayList.add(PrefsHelper.getPrayerTimesForDay(1).fajr);

			// index of the next prayer; the last entry is tomorrow's fajr
			int i = 0;
			for (int j = 0; j < arrayList.size(); ++j) {
				// Only the last entry is resolved against the next day (offset 1); if no entry is
				// ahead, i stays 0.
				if (calendar.getTimeInMillis() < PrayerTimeActivity.toMillisWithOffset(j == arrayList.size() - 1 ? 1 : 0, arrayList.get(j))) {
					i = j;
					break;
				}
			}

			// Seconds are got by dividing milliseconds by 1000 and parsing the string form into an
			// int.
			int nextPrayerInSec = Integer.parseInt((PrayerTimeActivity.toMillisWithOffset(0, arrayList.get(i)) / 1000) + "");
			int nowInSec = Integer.parseInt((calendar.getTimeInMillis() / 1000) + "");
			int previousPrayerInSec = 0;
			if (i != 0) {
				previousPrayerInSec = Integer.parseInt((PrayerTimeActivity.toMillisWithOffset(0, arrayList.get(i - 1)) / 1000) + "");
				// For tomorrow's fajr the next time is recomputed with offset 1, since the line
				// above used today's date.
				if (i == arrayList.size() - 1) {
					nextPrayerInSec = Integer.parseInt((PrayerTimeActivity.toMillisWithOffset(1, arrayList.get(i)) / 1000) + "");
				}
			} else {
				// Before today's fajr, the previous prayer is yesterday's isha, resolved with
				// offset -1.
				previousPrayerInSec = Integer.parseInt((PrayerTimeActivity.toMillisWithOffset(-1, PrefsHelper.getPrayerTimesForDay(-1).isha) / 1000 + ""));
            }
            ((Activity) AppUtils.appContext).runOnUiThread(new PrayerTimeUiUpdater(i, nextPrayerInSec, previousPrayerInSec, nowInSec));
			// The one-second pause sets the refresh rate; an interrupt is logged and the loop goes
			// on.
			try {
				Thread.sleep(1000L);
			} catch (Exception ex) {
				ErrorLogger.log(ex);
			}
		}
	}

}
