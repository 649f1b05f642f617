/*
 * Shows one day's prayer times with a Gregorian and an Umm al-Qura Hijri date line, and lets the
 * user pick a day, switch alarm, notification, sound and vibration preferences, and fix battery
 * and overlay permissions. Views live in static fields filled in onCreate, so the static helpers
 * here, DatePickerListener and DatePickerHider reach them without an instance. showNearestDate
 * feeds displayPrayers with today or, once today's isha has passed, tomorrow; onCreate, onResume
 * and the date picker all go through it. Dialogs here are built on AppUtils.appContext and UI
 * posts cast it to Activity, which is why onResume points it at this activity. Preferences are
 * read and written through AppUtils by string key, and every boolean toggle read here defaults to
 * true.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.notification.AlarmReceiver;
import com.github.jhonnyx2012.horizontalpicker.HorizontalPicker;
import com.github.jhonnyx2012.horizontalpicker.HorizontalPickerRecyclerView;
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.google.android.material.snackbar.Snackbar;
import com.triggertrap.seekarc.SeekArc;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import app.callbacks.ActionCallback;
import app.db.QuranDbHelper;
import databinding.PrayerTimeBinding;
import app.audioplayer.AlarmToggleItem;
import app.audioplayer.ApplyAllPrayersClickListener;
import app.audioplayer.CloseDialogListener;
import app.audioplayer.DialogHelper;
import app.audioplayer.DialogUtils;
import app.audioplayer.NotificationClickListener;
import app.audioplayer.NotificationToggle;
import app.audioplayer.PrayNowClickListener;
import app.audioplayer.PrayerAlarmClickListener;
import app.audioplayer.SoundToggleClick;
import app.audioplayer.SoundToggleItem;
import app.audioplayer.VibrateToggleClick;
import app.audioplayer.VibrateToggleItem;
import guide.GuideBuilder;
import guide.GuideItem;
import app.handlers.DismissAndRefreshPrayerListener;
import app.handlers.DismissAndUpdatePrayerListener;
import app.handlers.DismissDialogClickListener;
import app.handlers.HideProgressRunnable;
import app.handlers.OpenPrayerIssueFixListener;
import app.handlers.PrayerTimeUpdater;
import app.handlers.ShowProgressRunnable;
import app.support.PrefsHelper;
import app.logging.ErrorLogger;
import app.messages.MessageHelper;
import app.prayer.PrayerTimes;
import app.notification.NotificationHelper;
import app.util2.AppUtils;

public class PrayerTimeActivity extends AppCompatActivity {

    /**
     * Static view references filled in onCreate and read by the static methods and, through
     * showNearestDate and displayPrayers, by DatePickerListener; they stay null until onCreate
     * runs, and each new onCreate replaces them.
     */
    public static TextView fajrText, sunriseText, dhuhrText, asrText, maghribText, ishaText, locationText, prayerNameText, timeText, dateText;
    public static ImageView showDateImage;
    public static HorizontalPicker datePicker;
    public static SeekArc seekArc;
    /**
     * Set true in onResume and false in onPause, so it tells whether this screen is in the
     * foreground.
     */
    public static boolean isActive = false;
    /**
     * Holds the PrayerTimeUpdater thread; onResume starts a new one only when this is null or the
     * last one has ended, so repeated resumes do not start a second updater while one is alive.
     */
    public static Thread updateThread;
    /**
     * View binding inflated in onCreate; updateAlarmIcons and the first-open guide read its icons.
     */
    public static PrayerTimeBinding binding;

    /**
     * Dialog on AppUtils.appContext whose confirm button sends the user to the system prompt for
     * exempting this package from battery optimization.
     */
    public static void showBatteryOptimizationDialog() {
        final Dialog dialog = new Dialog(AppUtils.appContext, R.style.alert);
        dialog.setContentView(R.layout.show_battery_optimization);

        Button btnConfirm = dialog.findViewById(R.id.btnConfirm);
        View btnDismiss = dialog.findViewById(R.id.btnDismiss);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The power-manager check and the exemption request exist from API 23; below that,
                // confirm only dismisses, and the request is also skipped when the package is
                // already exempt.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent();
                    String packageName = AppUtils.appContext.getPackageName();
                    PowerManager pm = (PowerManager) AppUtils.appContext.getSystemService(POWER_SERVICE);
                    if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                        intent.setData(Uri.parse("package:" + packageName));
                        AppUtils.appContext.startActivity(intent);
                    }
                }
                // Dismissed on every confirm, whether or not the settings screen opened.
                dialog.dismiss();
            }
        });

        btnDismiss.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Chooses the day to show: today, or tomorrow once the clock has passed today's isha.
     */
    public static void showNearestDate() {
        Calendar mcurrentTime = Calendar.getInstance();

        // Day 0 gives today's stored times; the isha check uses them even when the day shown ends
        // up being tomorrow.
        PrayerTimes times = PrefsHelper.getPrayerTimesForDay(0);
        String ishaTime = times.isha;
        // Isha is stored as "H:mm" text: the hour is the part before the colon and the minute the
        // part after, so a value without a colon throws.
        int ishaHour = Integer.parseInt(ishaTime.substring(0, ishaTime.indexOf(":")));
        int ishaMinute = Integer.parseInt(ishaTime.substring(ishaTime.indexOf(":") + 1));

        // Rolls over when the clock is later in isha's hour or in any later hour. With isha at
        // 19:45, 19:45 stays today while 19:46 and 20:10 move to tomorrow; adding the day through
        // Calendar also crosses month and year ends.
        if (mcurrentTime.get(Calendar.HOUR_OF_DAY) >= ishaHour) {
            if (mcurrentTime.get(Calendar.MINUTE) > ishaMinute && mcurrentTime.get(Calendar.HOUR_OF_DAY) == ishaHour) {
                mcurrentTime.add(Calendar.DAY_OF_MONTH, 1);
            } else if (mcurrentTime.get(Calendar.HOUR_OF_DAY) > ishaHour) {
                mcurrentTime.add(Calendar.DAY_OF_MONTH, 1);
            }
        }

        // Calendar months are 0-based and displayPrayers expects 1-based, hence the +1.
        displayPrayers(mcurrentTime.get(Calendar.YEAR), (mcurrentTime.get(Calendar.MONTH) + 1), mcurrentTime.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Loads the stored times for the saved location and a 1-based date, then fills the six time
     * fields and the two-line date text. Loading happens on the calling thread; the view work is
     * posted through AppUtils.appContext, which must be an Activity for the cast to hold.
     */
    public static void displayPrayers(final int year, final int month, final int day) {
        // Key format is month-day-year with zero padding: month 3 and day 7 give "03-07-" followed
        // by the four-digit year.
        String date = String.format("%02d-%02d-%04d", month, day, year);
        // Uses the same location name that onCreate checks for emptiness.
        final PrayerTimes times = PrefsHelper.loadPrayerTimes(AppUtils.getLocationName(true), date);

        ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Defaults to 12-hour display; mode 1 of formatPrayerTime adds a mark chosen by
                // whether the hour is 12 or later, otherwise the stored text is shown unchanged.
                boolean is12h = AppUtils.getBooleanPref("is_12h_preferred", true);
                {
                    fajrText.setText(is12h ? formatPrayerTime(1, times.fajr) : times.fajr);
                    sunriseText.setText(is12h ? formatPrayerTime(1, times.sunrise) : times.sunrise);
                    dhuhrText.setText(is12h ? formatPrayerTime(1, times.dhuhr) : times.dhuhr);
                    asrText.setText(is12h ? formatPrayerTime(1, times.asr) : times.asr);
                    maghribText.setText(is12h ? formatPrayerTime(1, times.maghrib) : times.maghrib);
                    ishaText.setText(is12h ? formatPrayerTime(1, times.isha) : times.isha);

                    // Starts from now and swaps in the chosen date, so the time of day stays
                    // current; only the date matters for the Hijri conversion.
                    Calendar cal1 = Calendar.getInstance();
                    cal1.set(Calendar.YEAR, year);
                    cal1.set(Calendar.MONTH, month - 1);
                    cal1.set(Calendar.DAY_OF_MONTH, day);

                    try {
                        // Shifts only the Hijri side by the stored day offset: an offset of 1
                        // makes the Hijri line show the following day's Hijri date. A failing read
                        // is logged and leaves the date unshifted.
                        int offset = AppUtils.getIntPref(0, "shift_hijri_date");
                        cal1.add(Calendar.DATE, offset);
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }

                    // The Gregorian line uses the unshifted date, day first, then month, then
                    // year.
                    String extraYear = String.format("%02d / %02d / %04d", day, month, year);
                    extraYear = String.format(" \u0628\u06c6 %s \u0632\u0627\u06cc\u0646\u06cc", extraYear);
                    try {
                        // Converts the shifted instant into the Umm al-Qura calendar and takes its
                        // month name in Arabic; if this throws, the text keeps only the Gregorian
                        // line.
                        UmmalquraCalendar cal2 = new UmmalquraCalendar();
                        cal2.setTime(cal1.getTime());
                        String hijri = cal2.getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale("ar"));

                        extraYear += "\n" + String.format("%02d %s %04d \u0643\u06c6\u0686\u06cc", cal2.get(Calendar.DAY_OF_MONTH), hijri, cal2.get(Calendar.YEAR));
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }

                    // Digits in both lines become Arabic digits through AppUtils before display.
                    dateText.setText(AppUtils.toArabicDigits(extraYear));
                }
            }
        });
    }

    /**
     * Asks for the draw-over-other-apps permission, only while AppUtils reports it missing.
     */
    public static void showOverlayPermissionDialog() {
        if (!AppUtils.canDrawOverlay()) {
            DialogHelper.showConfirmDialogWithLabels(new ActionCallback() {
                @Override
                public void onAction() {
                    MessageHelper.show("\u0628\u06d5\u0631\u0646\u0627\u0645\u06d5\u0643\u06d5 \u0628\u062f\u06c6\u0632\u06d5\u0648\u06d5 \u0648 \u0643\u0627\u0631\u0627\u06cc \u0628\u0643\u06d5");

                    Intent intent = null;
                    // On API 23 and up the intent opens this package's overlay permission settings
                    // page.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + AppUtils.appContext.getPackageName()));
                    }
                    ((Activity) AppUtils.appContext).startActivity(intent);
                }
            }, "\u0695\u06ce\u06af\u06d5\u062f\u0627\u0646 \u0628\u06d5 \u0643\u0631\u062f\u0646\u06d5\u0648\u06d5", "\u0628\u06c6 \u0626\u06d5\u0648\u06d5\u06cc \u0644\u06d5 \u0643\u0627\u062a\u06d5\u06a9\u0627\u0646\u06cc \u0628\u0627\u0646\u06af \u0628\u062a\u0648\u0627\u0646\u06cc\u0646 \u0626\u0627\u06af\u0627\u062f\u0627\u0631\u062a \u0628\u0643\u06d5\u06cc\u0646\u06d5\u0648\u06d5 \u067e\u06ce\u0648\u06cc\u0633\u062a\u06d5 \u0631\u06ce\u06af\u06d5 \u0628\u06d5 \u0628\u06d5\u0631\u0646\u0627\u0645\u06d5\u0643\u06d5 \u0628\u062f\u06d5\u06cc\u062a \u0644\u06d5 \u0647\u06d5\u0646\u06af\u0627\u0648\u06cc \u062f\u0648\u0627\u062a\u0631.\n\n\u0644\u06d5\u0646\u0627\u0648 \u0644\u06cc\u0633\u062a\u06cc \u0628\u06d5\u0631\u0646\u0627\u0645\u06d5\u0643\u0627\u0646 \u0628\u06d5\u0631\u0646\u0627\u0645\u06d5\u06cc [\u062a\u06d5\u0641\u0633\u06cc\u0631\u06cc \u0646\u0648\u0648\u0631] \u0628\u062f\u06c6\u0632\u06d5\u0648\u06d5 \u0648 \u062f\u0648\u0627\u062a\u0631 \u0643\u0627\u0631\u0627\u06cc \u0628\u06a9\u06d5.", "\u0628\u0627\u0634\u06d5", "\u0643\u0627\u062a\u06ce\u0643\u06cc \u062a\u0631");
        }
    }

    /**
     * Mirrors the two global sound and vibrate flags onto their icons; it needs binding, so it
     * only works after onCreate has inflated it.
     */
    public static void updateAlarmIcons() {
        if (AppUtils.getBooleanPref("sound_for_prayer", true)) {
            binding.soundIcon.setImageResource(R.drawable.ic_audio_enabled);
        } else {
            binding.soundIcon.setImageResource(R.drawable.ic_audio_disabled);
        }
        if (AppUtils.getBooleanPref("vibrate_for_prayer", true)) {
            binding.vibrateIcon.setImageResource(R.drawable.ic_vibrate_enabled);
        } else {
            binding.vibrateIcon.setImageResource(R.drawable.ic_vibrate_disabled);
        }
    }

    /**
     * Splits a second count into hours, minutes and seconds, each nonzero part followed by its
     * unit mark and a space; zero or negative input gives "". For example 3725 gives 1 hour, 2
     * minutes and 5 seconds, while 3600 gives only the hours part, with a trailing space.
     */
    public static String formatDuration(int seconds) {
        if (seconds <= 0) return "";
        int HH = seconds / 3600;
        int mm = (seconds % 3600) / 60;
        int ss = seconds % 60;

        String text = "";
        if (HH > 0) text += HH + " \u0643 ";
        if (mm > 0) text += mm + " \u062e ";
        if (ss > 0) text += ss + " \u0686 ";

        return text;
    }

    /**
     * Turns a 24-hour "H:mm" string into 12-hour "hh:mm" plus a suffix picked by mode: 1 by
     * whether the hour is 12 or later, 2 by the prayer PrefsHelper names for that time, 3 by part
     * of the day; any other mode adds no suffix.
     */
    public static String formatPrayerTime(int mode, String timeOriginal) {
        int hour = Integer.parseInt(timeOriginal.substring(0, timeOriginal.indexOf(":")));
        int minute = Integer.parseInt(timeOriginal.substring(timeOriginal.indexOf(":") + 1));

        String suffix = "";
        switch (mode) {
            case 1:
                suffix = hour >= 12 ? "\u062f \u0646" : "\u0628";
                break;
            case 2:
                suffix = PrefsHelper.getPrayerName(PrefsHelper.getCurrentPrayer(timeOriginal));
                break;
            case 3:
                // Day-part bands are hours 0-7, 8-11, 12-16, 17-19, and 20-23 for the last branch.
                if (hour < 8) suffix = "\u0628\u06d5\u06cc\u0627\u0646\u06cc";
                else if (hour < 12) suffix = "\u067e\u06ce\u0634 \u0646\u06cc\u0648\u06d5\u0695\u06c6";
                else if (hour >= 12 && hour <= 16) suffix = "\u062f\u0648\u0627 \u0646\u06cc\u0648\u06d5\u0695\u06c6";
                else if (hour >= 17 && hour < 20) suffix = "\u0626\u06ce\u0648\u0627\u0631\u06d5";
                else suffix = "\u0634\u06d5\u0648";
                break;
        }

        // Hours 13-23 drop by 12, 12 stays, and 0 is printed as 12: "00:05" gives "12:05" and
        // "13:30" gives "01:30", each followed by the suffix.
        if (hour >= 12 && hour != 12) hour -= 12;
        suffix = String.format("%02d:%02d %s", hour != 0 ? hour : 12, minute, suffix);
        // Digits are forced to ASCII, and trim drops the trailing space left when the suffix is
        // empty.
        return AppUtils.toEnglishDigits(suffix).trim();
    }

    /**
     * Formats an epoch-millisecond value as local 24-hour time, then through mode 0 into 12-hour
     * text with no suffix: 18:07 gives "06:07".
     */
    public static String formatTime(long date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        String dateString = simpleDateFormat.format(new Date(date));
        return formatPrayerTime(0, dateString);
    }

    /**
     * Long snackbar, red unless the text matches the check below.
     */
    public static void showSnackbar(View view, String text) {
        int color = AppUtils.getColor(R.color.colorRedChosen);
        // Turns green when the text holds the phrase that the switch-on branches of setAlarm,
        // setNotification, setSound and setVibrate put in their messages, so turning a toggle on
        // reads green.
        if (text.contains("\u0643\u0627\u0631\u0627 \u0643\u0631\u0627")) color = AppUtils.getColor(R.color.colorGreenChosen);

        // Builds the snackbar with the chosen tint and forces its message text to white so it
        // reads on either color.
        Snackbar snack = Snackbar
                .make(view, text, Snackbar.LENGTH_LONG)
                .setBackgroundTint(color);
        ((TextView) snack.getView().
                findViewById(com.google.android.material.R.id.snackbar_text))
                .setTextColor(AppUtils.getColor(R.color.white));
        snack.show();
    }

    /**
     * Epoch milliseconds for "H:mm" on today's local date, moved by offset days: offset 1 with
     * "05:30" gives tomorrow at 05:30, and offset -1 gives yesterday.
     */
    public static long toMillisWithOffset(int offset, String timeOriginal) {
        int hour = Integer.parseInt(timeOriginal.substring(0, timeOriginal.indexOf(":")));
        int minute = Integer.parseInt(timeOriginal.substring(timeOriginal.indexOf(":") + 1));

        Calendar mcurrentTime = Calendar.getInstance();
        mcurrentTime.set(mcurrentTime.get(Calendar.YEAR), mcurrentTime.get(Calendar.MONTH), mcurrentTime.get(Calendar.DAY_OF_MONTH), hour, minute, 0);
        // The six-field set leaves the milliseconds from getInstance untouched, so they are
        // cleared separately to make results comparable.
        mcurrentTime.set(Calendar.MILLISECOND, 0);
        mcurrentTime.add(Calendar.DATE, offset);
        return mcurrentTime.getTimeInMillis();
    }

    /**
     * Takes a View so it fits the signature of a layout onClick handler.
     */
    public void finishThisActivity(View view) {
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Binding is kept in the static field so the static updateAlarmIcons can reach its icons.
        binding = PrayerTimeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // getSupportActionBar() is used without a null check, so the theme must provide an action
        // bar.
        getSupportActionBar().hide();

        try {
            // Opens the database only when QuranDbHelper.prayerTimesDb is still null; a failure is
            // logged and onCreate goes on.
            if (QuranDbHelper.prayerTimesDb == null) new QuranDbHelper(AppUtils.appContext);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        // Fills the shared static view fields that displayPrayers and the picker's listener read.
        fajrText = findViewById(R.id.tvFajr);
        sunriseText = findViewById(R.id.tvSunrise);
        dhuhrText = findViewById(R.id.tvDhuhr);
        asrText = findViewById(R.id.tvAsr);
        maghribText = findViewById(R.id.tvMaghrib);
        ishaText = findViewById(R.id.tvIsha);
        locationText = findViewById(R.id.tvLocation);
        showDateImage = findViewById(R.id.ivShowDate);
        datePicker = findViewById(R.id.datePicker);
        seekArc = findViewById(R.id.seekArc);
        prayerNameText = findViewById(R.id.tvWhich);
        timeText = findViewById(R.id.tvTime);
        dateText = findViewById(R.id.tvDate);
        TableRow rowFajr = findViewById(R.id.rFajr);
        TableRow rowSunrise = findViewById(R.id.rSunrise);
        TableRow rowDhuhr = findViewById(R.id.rDhuhr);
        TableRow rowAsr = findViewById(R.id.rAsr);
        TableRow rowMaghrib = findViewById(R.id.rMaghrib);
        TableRow rowIsha = findViewById(R.id.rIsha);

        // The picker is configured through its fields and then built by hand below. The value
        // copied into days falls back to 120 when it is -1, and the offset falls back to 7; here
        // they are 365 and 3. Colors left at -1 get resource defaults. A background of 0 becomes
        // opaque white.
        HorizontalPicker hp = datePicker;
        // DatePickerListener receives each picked day and routes it to showNearestDate for today
        // or to displayPrayers for any other day.
        hp.o = new DatePickerListener();
        hp.q = 365;
        hp.r = 3;
        hp.y = AppUtils.getColor(R.color.colorGreenChosen);
        hp.x = AppUtils.getColor(R.color.colorWhiteLight);
        hp.s = AppUtils.getColor(R.color.colorBlueChosen);

        // Builds the picker's views, falls back to default colors and fills the day list
        View.inflate(hp.getContext(), R.layout.horizontal_picker, hp);
        hp.p = hp.findViewById(R.id.rvDays);
        int days = hp.q == -1 ? 120 : hp.q;
        int offset = hp.r;
        if (offset == -1) {
            offset = 7;
        }
        hp.l = hp.findViewById(R.id.vHover);
        hp.m = hp.findViewById(R.id.tvMonth);
        hp.n = hp.findViewById(R.id.tvToday);
        hp.p.setListener(hp);
        hp.n.setOnClickListener(hp.p);
        hp.m.setTextColor(hp.u == -1 ? hp.a(R.color.primaryTextColor) : hp.u);
        hp.n.setVisibility(hp.w ? View.VISIBLE : View.INVISIBLE);
        hp.n.setTextColor(hp.v == -1 ? hp.a(R.color.colorPrimary) : hp.v);
        int backgroundColor = hp.getBackgroundColor();
        hp.setBackgroundColor(backgroundColor != 0 ? backgroundColor : Color.WHITE);
        hp.s = hp.s == -1 ? hp.a(R.color.colorPrimary) : hp.s;
        hp.t = hp.t == -1 ? -1 : hp.t;
        hp.x = hp.x == -1 ? hp.a(R.color.primaryTextColor) : hp.x;
        hp.z = hp.z == -1 ? hp.a(R.color.secundaryTextColor) : hp.z;
        hp.A = hp.A == -1 ? hp.a(R.color.primaryTextColor) : hp.A;
        // The list gets the offset and a horizontal, non-reversed LinearLayoutManager before the
        // posted step runs.
        HorizontalPickerRecyclerView daysList = hp.p;
        daysList.Q0 = offset;
        daysList.setLayoutManager(daysList.N0 = new LinearLayoutManager(hp.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Posting queues the remaining list setup, with the day count, offset and resolved colors,
        // on the main thread behind the current work, after the layout manager is in place.
        daysList.post(new s5.e(daysList, days, offset, backgroundColor, hp.s, hp.t, hp.x, hp.y, hp.z, hp.A));

        // Once AppUtils.onLayoutReady runs the DatePickerHider, the picker is GONE until
        // openCloseDatePicker shows it.
        AppUtils.onLayoutReady(datePicker, new DatePickerHider());

        // Fills the table at once; onResume runs it again.
        showNearestDate();

        // With no saved location name the location picker opens; the name must not be null for
        // isEmpty to work.
        if (AppUtils.getLocationName(true).isEmpty())
            DialogUtils.showLocationPicker(true);

        updateAlarmIcons();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar home button closes the screen; other items return false so they stay
        // unhandled here.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Points the shared context at this activity; displayPrayers, the dialogs and the poller
        // below build on it or cast it, so it must be set before they run.
        AppUtils.appContext = this;
        // Polls five times, once a second, for about five seconds after each resume, posting
        // HideProgressRunnable when battery use is unrestricted and overlays are allowed and
        // ShowProgressRunnable otherwise, so returning from a settings screen updates the state.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 5; i++) {
                    ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This code already runs on the UI thread, so the inner runOnUiThread
                            // calls run their runnables at once.
                            boolean battery = AppUtils.isBatteryUnrestricted();
                            if (battery && AppUtils.canDrawOverlay())
                                ((Activity) AppUtils.appContext).runOnUiThread(new HideProgressRunnable());
                            else
                                ((Activity) AppUtils.appContext).runOnUiThread(new ShowProgressRunnable());
                        }
                    });
                    try {
                        // An interrupted sleep is ignored and the loop goes on.
                        Thread.sleep(1000);
                    } catch (Exception e) {
                    }
                }
            }
        }).start();

        PrayerTimeActivity.isActive = true;
        // The location label is rebuilt on every resume from the saved location name.
        locationText.setText(PrefsHelper.getPrayerCityLabel(AppUtils.getLocationName(true)));

        // Both the check and the start run on the UI thread in onResume, so two resumes cannot
        // both start an updater.
        if (updateThread == null || !updateThread.isAlive()) {
            updateThread = new Thread(new PrayerTimeUpdater());
            updateThread.start();
        }

        // Refreshes the table on each return, picking up a passed isha or a changed location.
        showNearestDate();

        NotificationHelper.setup(this);

        // On first visit, runs a four-step guide over the location, date, month and settings
        // controls. Only completion clears the flag, through TutorialListener, so a cancelled
        // guide or one that throws runs again on the next resume.
        if (AppUtils.getBooleanPref("first_open_prayer_time", true)) {
            try {
                GuideBuilder guide = new GuideBuilder(this);
                GuideItem[] guideItems = new GuideItem[4];
                guideItems[0] = AppUtils.createTooltipWithDrawable(locationText, "\u06af\u06c6\u0695\u06cc\u0646\u06cc \u0634\u0648\u06ce\u0646", "\u0628\u06c6 \u06af\u06c6\u0695\u06cc\u0646\u06cc \u0634\u0648\u06ce\u0646 \u062f\u06d5\u0633\u062a \u0644\u06d5 \u0628\u06d5\u0634\u06cc \u0633\u06d5\u0631\u06d5\u0648\u06d5 \u0646\u0627\u0648\u06d5\u0695\u0627\u0633\u062a \u0628\u062f\u06d5.", ContextCompat.getDrawable(this, R.drawable.ic_baseline_location_on_24));
                guideItems[1] = AppUtils.createTooltipWithDrawable(showDateImage, "\u06af\u06c6\u0695\u06cc\u0646\u06cc \u0628\u06d5\u0631\u0648\u0627\u0631", "\u0628\u06c6 \u0628\u06cc\u0646\u06cc\u0646\u06cc \u0643\u0627\u062a\u06cc \u0628\u0627\u0646\u06af \u0628\u06c6 \u0628\u06d5\u0631\u0648\u0627\u0631\u06ce\u0643\u06cc \u062f\u06cc\u0627\u0631\u06cc \u0643\u0631\u0627\u0648 \u062f\u06d5\u0633\u062a \u0644\u06d5 \u0633\u06d5\u0631\u06d5\u0648\u06d5 \u0695\u0627\u0633\u062a \u0628\u062f\u06d5.", ContextCompat.getDrawable(this, R.drawable.ic_baseline_date_range_24));
                guideItems[2] = AppUtils.createTooltipWithDrawable(binding.monthIcon, "\u0628\u06d5\u0631\u0648\u0627\u0631\u06cc \u0645\u0627\u0646\u06af\u06cc\u0643", "\u0644\u06d5\u0645 \u0628\u06d5\u0634\u06d5\u0648\u06d5 \u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u0628\u06d5\u0631\u0648\u0627\u0631\u06cc \u0645\u0627\u0646\u06af\u06ce\u0643 \u0628\u06d5 \u062a\u06d5\u0648\u0627\u0648\u06cc \u0628\u0628\u06cc\u0646\u06cc\u062a \u0648 \u0647\u0627\u0648\u0628\u06d5\u0634\u06cc \u067e\u06ce \u0628\u0643\u06d5\u06cc\u062a.", ContextCompat.getDrawable(this, R.drawable.ic_calendar_31));
                guideItems[3] = AppUtils.createTooltipWithDrawable(binding.configIcon, "\u0695\u06ce\u0643\u062e\u0633\u062a\u0646\u06cc \u0643\u0627\u062a\u06d5\u0643\u0627\u0646", "\u0644\u06d5\u0645 \u0628\u06d5\u0634\u06d5\u0648\u06d5 \u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u0643\u0627\u062a\u06d5\u0643\u0627\u0646\u06cc \u0628\u0627\u0646\u06af \u067e\u06ce\u0634 \u0648 \u067e\u0627\u0634 \u0628\u062e\u06d5\u06cc\u062a.", ContextCompat.getDrawable(this, R.drawable.ic_configure));
                Collections.addAll(guide.items, guideItems);
                guide.listener = new TutorialListener();
                guide.start();
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        } else {
            // Later visits offer the overlay prompt on at most five resumes: the counter rises
            // each time this branch runs, even when the permission is already granted and no
            // dialog shows; values 0-4 offer it and 5 stops it.
            if (AppUtils.getIntPref(0, "times_showed_draw_permission") < 5) {
                showOverlayPermissionDialog();
                AppUtils.putPref("times_showed_draw_permission", AppUtils.getIntPref(0, "times_showed_draw_permission") + 1);
            }
        }
    }

    /**
     * Toggles between GONE and VISIBLE; an INVISIBLE picker counts as shown and becomes GONE.
     */
    public void openCloseDatePicker(View view) {
        if (datePicker.getVisibility() == View.GONE)
            datePicker.setVisibility(View.VISIBLE);
        else
            datePicker.setVisibility(View.GONE);
    }

    public void openConfig(View view) {
        startActivity(new Intent(this, PrayConfigActivity.class));
    }

    public void openLocationDialog(View view) {
        DialogUtils.showLocationPicker(true);
    }

    public void openMonthPrayer(View view) {
        startActivity(new Intent(this, PrayFullMonthActivity.class));
    }

    /**
     * Opens the prayer-now screen and posts a prayer notification, both for the next prayer by
     * name, so the user can try them out.
     */
    public void runPrayerTest(View view) {
        Intent intent = new Intent(PrayerTimeActivity.this,
                PrayNowActivity.class);
        intent.putExtra("current_prayer", PrefsHelper.getNextPrayerTime().name);
        startActivity(intent);

        AlarmReceiver.showPrayerNotification(PrayerTimeActivity.this, PrefsHelper.getNextPrayerTime().name);
    }

    public void setAlarm(View view) {
        String message, text = "";
        // The key is built from the view's tag, which must be set: a tag T gives
        // is_T_alarm_enabled. A missing key reads as enabled, so the first tap turns the alarm
        // off.
        if (AppUtils.getBooleanPref("is_" + view.getTag().toString() + "_alarm_enabled", true)) {
            AppUtils.putPref("is_" + view.getTag().toString() + "_alarm_enabled", false);
            text = " \u0626\u0627\u06af\u0627\u062f\u0627\u0631\u0643\u0631\u062f\u0646\u06d5\u0648\u06d5 \u0628\u06d5 \u0695\u0648\u0648\u0646\u0627\u0643 \u0643\u0631\u062f\u0646\u06d5\u0648\u06d5\u06cc \u0634\u0627\u0634\u06d5 \u0644\u06d5\u0643\u0627\u0631 \u062e\u0631\u0627";
        } else {
            AppUtils.putPref("is_" + view.getTag().toString() + "_alarm_enabled", true);
            text = " \u0626\u0627\u06af\u0627\u062f\u0627\u0631\u0643\u0631\u062f\u0646\u06d5\u0648\u06d5 \u0628\u06d5 \u0695\u0648\u0648\u0646\u0627\u0643 \u0643\u0631\u062f\u0646\u06d5\u0648\u06d5\u06cc \u0634\u0627\u0634\u06d5 \u0643\u0627\u0631\u0627 \u0643\u0631\u0627";
        }

        // The message ends with the name PrefsHelper gives for the tag; showSnackbar colors it by
        // the on or off phrase.
        message = text + " \u0628\u06c6 \u0628\u0627\u0646\u06af\u06cc " + PrefsHelper.getPrayerName(view.getTag().toString());
        showSnackbar(view, message);
    }

    public void setNotification(View view) {
        String message, text = "";
        // Same flip as setAlarm on is_T_notification_enabled, which also reads as enabled when
        // unset.
        if (AppUtils.getBooleanPref("is_" + view.getTag().toString() + "_notification_enabled", true)) {
            AppUtils.putPref("is_" + view.getTag().toString() + "_notification_enabled", false);
            text = " \u0626\u0627\u06af\u0627\u062f\u0627\u0631\u0643\u0631\u062f\u0646\u06d5\u0648\u06d5 \u0644\u06d5 \u0633\u06d5\u0631\u06d5\u0648\u06d5\u06cc \u0634\u0627\u0634\u06d5 \u0644\u06d5\u0643\u0627\u0631 \u062e\u0631\u0627";
        } else {
            AppUtils.putPref("is_" + view.getTag().toString() + "_notification_enabled", true);
            text = " \u0626\u0627\u06af\u0627\u062f\u0627\u0631\u0643\u0631\u062f\u0646\u06d5\u0648\u06d5 \u0644\u06d5 \u0633\u06d5\u0631\u06d5\u0648\u06d5\u06cc \u0634\u0627\u0634\u06d5 \u0643\u0627\u0631\u0627 \u0643\u0631\u0627";
        }

        message = text + " \u0628\u06c6 \u0628\u0627\u0646\u06af\u06cc " + PrefsHelper.getPrayerName(view.getTag().toString());
        showSnackbar(view, message);
    }

    public void setPrayerConfig(View view) {
        // The tag is both the prayer id for the toggle helpers and the name of a color resource
        // for the top bar, so each prayer needs a color resource with the same name.
        final String prayID = view.getTag().toString();

        final Dialog dialog = new Dialog(AppUtils.appContext, R.style.alert_fullscreen);
        dialog.setContentView(R.layout.show_prayer_alarm_notification_sound_vibration_config);

        CardView topBar = dialog.findViewById(R.id.topbar);
        topBar.setCardBackgroundColor(AppUtils.getColor(AppUtils.getResourceId("color", prayID)));

        dialog.findViewById(R.id.btnClose).setOnClickListener(new CloseDialogListener(dialog));
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);

        String prayName = PrefsHelper.getPrayerName(prayID);
        // append keeps the title text from the layout and adds the prayer name after it.
        tvTitle.append(prayName);

        CardView cardAlarm = dialog.findViewById(R.id.cardAlarm);
        CardView cardNotification = dialog.findViewById(R.id.cardNotification);
        CardView cardSound = dialog.findViewById(R.id.cardSound);
        CardView cardVibrate = dialog.findViewById(R.id.cardVibrate);

        SwitchCompat swNotification = dialog.findViewById(R.id.swNotification);
        ImageView imgNotification = dialog.findViewById(R.id.imgNotification);
        // Each toggle is built over its switch, card and icon, handed to its card's click
        // listener, and refreshed once before the dialog shows.
        NotificationToggle notificationToggle = new NotificationToggle(prayID, swNotification, cardNotification, imgNotification);
        cardNotification.setOnClickListener(new NotificationClickListener(prayID, prayName, notificationToggle));
        notificationToggle.refresh();

        SwitchCompat swSound = dialog.findViewById(R.id.swSound);
        ImageView imgSound = dialog.findViewById(R.id.imgSound);
        SoundToggleItem soundToggle = new SoundToggleItem(prayID, swSound, cardSound, imgSound);
        cardSound.setOnClickListener(new SoundToggleClick(prayID, prayName, soundToggle));
        soundToggle.refresh();

        SwitchCompat swVibrate = dialog.findViewById(R.id.swVibrate);
        ImageView imgVibrate = dialog.findViewById(R.id.imgVibrate);
        VibrateToggleItem vibrateToggle = new VibrateToggleItem(prayID, swVibrate, cardVibrate, imgVibrate);
        cardVibrate.setOnClickListener(new VibrateToggleClick(prayID, prayName, vibrateToggle));
        vibrateToggle.refresh();

        SwitchCompat swAlarm = dialog.findViewById(R.id.swAlarm);
        ImageView imgAlarm = dialog.findViewById(R.id.imgAlarm);
        // The alarm toggle also takes the sound and vibrate toggles, so it must be built after
        // them.
        AlarmToggleItem alarmToggle = new AlarmToggleItem(prayID, swAlarm, cardAlarm, imgAlarm, soundToggle, vibrateToggle);
        cardAlarm.setOnClickListener(new PrayerAlarmClickListener(prayID, prayName, alarmToggle));
        alarmToggle.refresh();

        // Clearing check listeners and focus on all four switches after the refreshes leaves the
        // card click listeners as the only handlers wired here.
        SwitchCompat[] swArray = {swAlarm, swNotification, swSound, swVibrate};
        for (SwitchCompat switchCompat : swArray) {
            switchCompat.setOnCheckedChangeListener(null);
            switchCompat.setFocusable(false);
        }

        Button btnConfirmForAll = dialog.findViewById(R.id.btnConfirmForAll);
        Button btnTest = dialog.findViewById(R.id.btnTest);
        // Apply-to-all gets the prayer id and the dialog; the test button gets only the id.
        btnConfirmForAll.setOnClickListener(new ApplyAllPrayersClickListener(prayID, dialog));
        btnTest.setOnClickListener(new PrayNowClickListener(prayID));

        // Anchors the dialog to the bottom with a 0.8 dim behind it; the slide-in animation is
        // added only when animations are enabled, which is the default.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.dimAmount = 0.8f;
        if (AppUtils.getBooleanPref("is_animation_enabled", true))
            wlp.windowAnimations = R.style.enterFromBottom;
        window.setAttributes(wlp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        dialog.show();
    }

    /**
     * Flips the global prayer sound flag, where unset means on; turning it on also calls
     * AppUtils.vibrate, and then the snackbar and icons update.
     */
    public void setSound(View view) {
        String text = "";
        if (AppUtils.getBooleanPref("sound_for_prayer", true)) {
            AppUtils.putPref("sound_for_prayer", false);
            text = " \u062f\u06d5\u0646\u06af\u06cc \u0628\u0627\u0646\u06af\u062f\u0627\u0646 \u0644\u06d5\u0643\u0627\u0631 \u062e\u0631\u0627";
        } else {
            AppUtils.vibrate();
            AppUtils.putPref("sound_for_prayer", true);
            text = " \u062f\u06d5\u0646\u06af\u06cc \u0628\u0627\u0646\u06af\u062f\u0627\u0646 \u0643\u0627\u0631\u0627 \u0643\u0631\u0627";
        }
        showSnackbar(view, text);
        updateAlarmIcons();
    }

    /**
     * Same flip as setSound on the global vibrate flag, also on when unset.
     */
    public void setVibrate(View view) {
        String text = "";
        if (AppUtils.getBooleanPref("vibrate_for_prayer", true)) {
            AppUtils.putPref("vibrate_for_prayer", false);
            text = " \u0647\u06d5\u0632\u06d5\u06cc \u0645\u06c6\u0628\u0627\u06cc\u0644 \u0644\u06d5\u0643\u0627\u0631 \u062e\u0631\u0627";
        } else {
            AppUtils.vibrate();
            AppUtils.putPref("vibrate_for_prayer", true);
            text = " \u0647\u06d5\u0632\u06d5\u06cc \u0645\u06c6\u0628\u0627\u06cc\u0644 \u0643\u0627\u0631\u0627 \u0643\u0631\u0627";
        }
        showSnackbar(view, text);
        updateAlarmIcons();
    }

    /**
     * Checklist dialog for battery and overlay: a met item turns green with a check and gets no
     * click listener, while an unmet one turns red with a warning and its click goes to a dismiss
     * listener that acts on the prayer screen.
     */
    public void showFixIssue(View view) {
        Dialog dialog = new Dialog(AppUtils.appContext, R.style.alert);
        dialog.setContentView(R.layout.show_prayer_fix_issues);

        TextView tvBatteryOptimization = dialog.findViewById(R.id.tvBatteryOptimization);
        TextView tvDrawOverlay = dialog.findViewById(R.id.tvDrawOverlay);
        TextView tvWatchVideo = dialog.findViewById(R.id.tvWatchVideo);

        dialog.findViewById(R.id.btnClose).setOnClickListener(new DismissDialogClickListener(dialog));

        boolean batteryDone = AppUtils.isBatteryUnrestricted();
        if (batteryDone) {
            AppUtils.setBackgroundTint(R.color.colorGreenChosen, tvBatteryOptimization);
            AppUtils.setRightDrawable(tvBatteryOptimization, R.drawable.ic_check);
        } else {
            AppUtils.setBackgroundTint(R.color.colorRedChosen, tvBatteryOptimization);
            AppUtils.setRightDrawable(tvBatteryOptimization, R.drawable.ic_warning);
            tvBatteryOptimization.setOnClickListener(new DismissAndRefreshPrayerListener(dialog));
        }

        boolean overlayDone = AppUtils.canDrawOverlay();
        if (overlayDone) {
            AppUtils.setBackgroundTint(R.color.colorGreenChosen, tvDrawOverlay);
            AppUtils.setRightDrawable(tvDrawOverlay, R.drawable.ic_check);
        } else {
            AppUtils.setBackgroundTint(R.color.colorRedChosen, tvDrawOverlay);
            AppUtils.setRightDrawable(tvDrawOverlay, R.drawable.ic_warning);
            tvDrawOverlay.setOnClickListener(new DismissAndUpdatePrayerListener(dialog));
        }

        // The video row gets its listener in either state.
        tvWatchVideo.setOnClickListener(new OpenPrayerIssueFixListener());

        dialog.show();
    }

}
