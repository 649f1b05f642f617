/*
 * Lets the user pick the azan and shift each of five prayer times by up to half an hour either
 * way. onCreate builds five rows whose seek bars line up by index with PrefsHelper.prayerNames,
 * and each bar gets its own listener, built with this screen. applyOffset and saveOffset take a
 * prayer name and its bar, store the shift, redraw the rows through showTimes, and then refresh
 * the notification and the horizontal widget. chooseAzan opens a searchable list of
 * DateFormats.cachedItems that share one preview player, which the dismiss listener receives when
 * the dialog closes.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.widget.PrayerWidgetHorizontal;
import com.pellaria.recycler.widget.FrogoRecyclerView;
import com.warkiz.widget.IndicatorSeekBar;

import app.audioplayer.AzanItemBinder;
import app.audioplayer.DismissListener;
import app.audioplayer.MediaPlayerDismissListener;
import app.audioplayer.AzanSearchWatcher;
import app.handlers.IshaSeekBarListener;
import app.handlers.PrayConfigAsrListener;
import app.handlers.PrayConfigDhuhrListener;
import app.handlers.PrayConfigFajrListener;
import app.handlers.PrayConfigMaghribListener;
import app.notification.NotificationHelper;
import app.prayer.AudioItem;
import app.prayer.PrayerTimes;
import app.support.PrefsHelper;
import app.util2.AppUtils;
import app.util2.DateFormats;
import recycler.RecyclerBuilder;

/**
 * Prayer alarm settings: the azan sound and a shift in minutes for each prayer's time, stored as
 * "prayer_shift_azan_time_<prayer>" and applied by PrayerTimes.
 */
public class PrayConfigActivity extends AppCompatActivity {
    /**
     * The open screen; AzanSelectListener writes the chosen azan's title into its txtAzanTitle.
     */
    public static PrayConfigActivity instance;
    /**
     * Filled by onCreate in the order fajr, dhuhr, asr, maghrib, isha; showTimes assumes
     * PrefsHelper.prayerNames uses that same order.
     */
    public TextView txtAzanTitle;
    /**
     * Filled by onCreate in the order fajr, dhuhr, asr, maghrib, isha; showTimes assumes
     * PrefsHelper.prayerNames uses that same order.
     */
    public TextView[] shiftTexts;

    /**
     * Stores the seek bar's value as the prayer's shift, shows the shifted times and re-arms the
     * alarm and the widget with them.
     */
    public static void applyOffset(PrayConfigActivity activity, String prayer, IndicatorSeekBar seekBar) {
        // The shift is stored as whole minutes, so a progress of -5 stores -5. It is written
        // before showTimes, the notification and the widget read it, so all three use the new
        // value.
        AppUtils.putPref("prayer_shift_azan_time_" + prayer, seekBar.getProgress());
        activity.showTimes();
        NotificationHelper.update(activity);
        PrayerWidgetHorizontal.updateWidgets(activity);
    }

    public static void saveOffset(PrayConfigActivity activity, String prayer, IndicatorSeekBar seekBar) {
        // Does exactly what applyOffset does.
        applyOffset(activity, prayer, seekBar);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pray_config);
        // Set before the azan dialog can open, so that AzanSelectListener finds this screen.
        instance = this;

        txtAzanTitle = findViewById(R.id.tvAzanTitle);
        txtAzanTitle.setText(AppUtils.getSelectedAzanTitle());

        shiftTexts = new TextView[]{findViewById(R.id.tvFajrShift), findViewById(R.id.tvDhuhrShift),
                  findViewById(R.id.tvAsrShift), findViewById(R.id.tvMaghribShift), findViewById(R.id.tvIshaShift)};
        IndicatorSeekBar[] seekBars = {findViewById(R.id.skFajr), findViewById(R.id.skDhuhr), findViewById(R.id.skAsr),
                  findViewById(R.id.skMaghrib), findViewById(R.id.skIsha)};
        // Shifts run from half an hour earlier to half an hour later.
        for (int i = 0; i < seekBars.length; i++) {
            // The range is set before the stored value so that a negative shift falls inside it; a
            // prayer with no stored shift starts at 0.
            seekBars[i].setMin(-30);
            seekBars[i].setMax(30);
            seekBars[i].setProgress(AppUtils.getIntPref(0, "prayer_shift_azan_time_" + PrefsHelper.prayerNames[i]));
        }
        // The listeners are attached after the stored values are loaded, so loading them does not
        // reach these listeners.
        seekBars[0].setOnSeekChangeListener(new PrayConfigFajrListener(this));
        seekBars[1].setOnSeekChangeListener(new PrayConfigDhuhrListener(this));
        seekBars[2].setOnSeekChangeListener(new PrayConfigAsrListener(this));
        seekBars[3].setOnSeekChangeListener(new PrayConfigMaghribListener(this));
        seekBars[4].setOnSeekChangeListener(new IshaSeekBarListener(this));

        showTimes();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppUtils.appContext = this;
    }

    /**
     * Each prayer's name, today's time with its shift, and the shift in minutes.
     */
    public void showTimes() {
        // Reads the times for day offset 0 and pairs them with PrefsHelper.prayerNames by index.
        PrayerTimes times = PrefsHelper.getPrayerTimesForDay(0);
        String[] values = {times.fajr, times.dhuhr, times.asr, times.maghrib, times.isha};
        for (int i = 0; i < shiftTexts.length; i++) {
            String prayer = PrefsHelper.prayerNames[i];
            // Each row shows the name, the time converted by PrayerTimeActivity.formatPrayerTime,
            // and the stored shift in parentheses, which is 0 when none is stored.
            shiftTexts[i].setText(PrefsHelper.getPrayerName(prayer) + " : " + PrayerTimeActivity.formatPrayerTime(1, values[i])
                      + "   (" + AppUtils.getIntPref(0, "prayer_shift_azan_time_" + prayer) + " \u062e)");
        }
    }

    /**
     * The azan list in the reciter-list dialog, scrolled to the selected azan. Slot 0 holds the
     * preview player and the name of the azan it plays.
     */
    public void chooseAzan(View view) {
        Dialog dialog = new Dialog(this, R.style.alert_normal_dialog);
        dialog.setContentView(R.layout.show_qari_list);
        FrogoRecyclerView frgAzanList = dialog.findViewById(R.id.frgQariList);
        EditText editText = dialog.findViewById(R.id.etBookSearch);
        dialog.findViewById(R.id.btnClose).setOnClickListener(new DismissListener(dialog));

        // The same one-slot array reaches the binder and the dismiss listener, so both see
        // whichever player slot 0 holds.
        MediaPlayer[] players = {new MediaPlayer()};
        AzanItemBinder binder = new AzanItemBinder(new String[]{""}, dialog, players);
        // The index of the last item whose fileName equals the chosen azan file; it stays 0 when
        // none matches, so the list then opens at its top.
        int pos = 0;
        for (int i = 0; i < DateFormats.cachedItems.size(); i++) {
            if (AppUtils.getAzanFileName().equals(DateFormats.cachedItems.get(i).fileName)) {
                pos = i;
            }
        }
        RecyclerBuilder<AudioItem> builder = frgAzanList.createRequest();
        builder.setItems(DateFormats.cachedItems);
        builder.setItemLayout(R.layout.layout_qari_download);
        builder.setBinder(binder);
        builder.setEmptyLayout(R.layout.layout_empty);
        builder.build();
        frgAzanList.scrollToPosition(pos);

        // The search watcher gets the list view and the same binder, so filtered results are bound
        // the same way as the full list.
        editText.addTextChangedListener(new AzanSearchWatcher(editText, frgAzanList, binder));
        dialog.setOnDismissListener(new MediaPlayerDismissListener(players));
        dialog.show();
    }
}
