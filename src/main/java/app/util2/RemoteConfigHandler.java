/*
 * Acts on a finished remote-config fetch, one step after another. It may show a timed popup, store
 * the show_prayer_issue_fix_config_url value and the Hijri date shift in preferences, and show a
 * Ramadan day image or an Eid image. It also sets the online-backup flag and backup list limit in
 * FirebaseServices and replaces AppUtils.playStoreUrl. Finally, it offers an update dialog when
 * version_build exceeds the installed version code. remoteConfig is the source of every value
 * these steps read.
 */
package app.util2;

import android.content.Context;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import app.audioplayer.DialogHelper;
import app.audioplayer.DialogUtils;
import app.db.FirebaseServices;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Applies the values held by remoteConfig when onComplete is called. Popup, ramadhan, retry limit and the
 * update dialog catch their own exceptions. A throw in any other step skips every step after it.
 */
public final class RemoteConfigHandler
        implements OnCompleteListener<Boolean> {
    /**
     * Source of every value read in onComplete. The constructor sets it once.
     */
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigHandler(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    /**
     * Nothing runs unless task.isSuccessful() is true. The steps below run in order and do not read each
     * other's results.
     */
    @Override
    public final void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            // An empty popup value skips the popup step entirely. A non-empty one must parse as a
            // JSON array, and only its first object is read.
            if (!remoteConfig.c("popup").isEmpty()) {
                String popupConfig = remoteConfig.c("popup");
                boolean shouldShow;
                try {
                    PopupData popup = new PopupData();
                    JSONObject popupJson = new JSONArray(popupConfig).getJSONObject(0);
                    // time is required. A missing or non-numeric time throws, so the popup step is
                    // logged and skipped. A time of 0 shows nothing.
                    popup.time = popupJson.getLong("time");
                    if (popup.time != 0L) {
                        // Missing text, imgURL and visitURL become empty strings, and a missing
                        // duration becomes "onetime". Missing isAyah and canTapImage become false.
                        if (popupJson.has("text")) {
                            popup.text = popupJson.getString("text");
                        } else {
                            popup.text = "";
                        }

                        if (popupJson.has("imgURL")) {
                            popup.imageUrl = popupJson.getString("imgURL");
                        } else {
                            popup.imageUrl = "";
                        }

                        if (popupJson.has("visitURL")) {
                            popup.visitUrl = popupJson.getString("visitURL");
                        } else {
                            popup.visitUrl = "";
                        }

                        if (popupJson.has("duration")) {
                            popup.duration = popupJson.getString("duration");
                        } else {
                            popup.duration = "onetime";
                        }

                        if (popupJson.has("isAyah")) {
                            popup.isAyah = popupJson.getBoolean("isAyah");
                        } else {
                            popup.isAyah = false;
                        }

                        if (popupJson.has("canTapImage")) {
                            popup.canTapImage =
                                popupJson.getBoolean("canTapImage");
                        } else {
                            popup.canTapImage = false;
                        }

                        // colorBackground and colorText are read as ints, so a JSON string such as
                        // "#ffffff" throws. When absent, they fall back to the modeBackgroundColor
                        // and modeTextColor resources.
                        if (popupJson.has("colorBackground")) {
                            popup.colorBackground =
                                popupJson.getInt("colorBackground");
                        } else {
                            popup.colorBackground =
                                AppUtils.getColor(
                                    R.color.modeBackgroundColor);
                        }

                        if (popupJson.has("colorText")) {
                            popup.colorText = popupJson.getInt("colorText");
                        } else {
                            popup.colorText =
                                AppUtils.getColor(
                                    R.color.modeTextColor);
                        }

                        if (popup.time != 0L) {
                            // A "onetime" popup shows only when its time is newer than
                            // popup_last_time, which is then set to that time. With 1000 stored, a
                            // time of 1000 is skipped, while a time of 2000 is shown once and
                            // stored.
                            if (popup.duration.equals("onetime")) {
                                if (popup.time
                                        <= AppUtils.getLongPref(
                                                0L,
                                                "popup_last_time")) {
                                    shouldShow = false;
                                } else {
                                    AppUtils.putPref(
                                        "popup_last_time",
                                        popup.time);
                                    shouldShow = true;
                                }
                            } else {
                                // Other durations treat time as the start of a window.
                                // for_duration, default 1, counts the days or months to add, so
                                // duration "day" with for_duration 3 shows the popup from time
                                // until three days later.
                                Calendar endTime = Calendar.getInstance();
                                endTime.setTimeInMillis(popup.time);
                                int forDuration;
                                if (popupJson.has("for_duration")) {
                                    forDuration = popupJson.getInt("for_duration");
                                } else {
                                    forDuration = 1;
                                }

                                // Any other duration
                                // leaves the end equal to the start, so the window is a single
                                // millisecond.
                                if (popup.duration.equals("day")) {
                                    endTime.add(Calendar.DATE, forDuration);
                                } else if (
                                    popup.duration.equals("month")) {
                                    endTime.add(Calendar.MONTH, forDuration);
                                }

                                long now = System.currentTimeMillis();
                                // Both ends of the window are inclusive, and the check runs again
                                // on each completed fetch. The popup can therefore show on every
                                // fetch that falls inside the window.
                                if (now < popup.time
                                        || now > endTime.getTimeInMillis()) {
                                    shouldShow = false;
                                } else {
                                    shouldShow = true;
                                }
                            }

                            // DialogUtils.showPopupMessage receives the whole PopupData, including
                            // the defaults filled in above.
                            if (shouldShow) {
                                DialogUtils.showPopupMessage(popup);
                            }
                        }
                    }
                } catch (Exception e) {
                    app.logging.ErrorLogger.log(e);
                }
            }

            // Copied unchanged into preferences when non-empty. An empty value leaves any earlier
            // stored value in place.
            if (!remoteConfig.c("show_prayer_issue_fix_config_url")
                    .isEmpty()) {
                AppUtils.putPref(
                    "show_prayer_issue_fix_config_url",
                    remoteConfig.c("show_prayer_issue_fix_config_url"));
            }

            // Parsed like popup, reading only the first object of a JSON array.
            if (!remoteConfig.c("ramadhan").isEmpty()) {
                String ramadhanConfig = remoteConfig.c("ramadhan");
                try {
                    JSONObject ramadhanJson = new JSONArray(ramadhanConfig).getJSONObject(0);
                    // Both startDate and imgDirectory must be present, or the Ramadan step does
                    // nothing.
                    if (ramadhanJson.has("startDate")
                            && ramadhanJson.has("imgDirectory")) {
                        long startDate = ramadhanJson.getLong("startDate");
                        if (ramadhanJson.has("endDate")) {
                            ramadhanJson.getLong("endDate");
                        }

                        boolean isEidDay = false;
                        // isEidDay compares today and eidDate as yyyy_MM_dd strings in the default
                        // time zone, so any time on the Eid calendar day matches.
                        if (ramadhanJson.has("eidDate")) {
                            long eidDate = ramadhanJson.getLong("eidDate");
                            SimpleDateFormat dayFormat = new SimpleDateFormat(
                                "yyyy_MM_dd");
                            String today = dayFormat.format(
                                Long.valueOf(
                                    new Date(
                                        System.currentTimeMillis()).getTime()));
                            dayFormat = new SimpleDateFormat("yyyy_MM_dd");
                            isEidDay =
                                today.equals(
                                    dayFormat.format(
                                        Long.valueOf(
                                            new Date(eidDate).getTime())));
                        }

                        // dayNumber counts whole elapsed days plus one, truncating toward zero.
                        // 2.5 days after startDate gives 216000000 / 86400000 = 2, plus 1, so day
                        // 3.
                        int dayNumber =
                            (int) ((new Date(System.currentTimeMillis()).getTime()
                                 - new Date(startDate).getTime())
                                / 86400000L)
                                + 1;
                        // Before startDate, or when startDate is 0, nothing is shown, even though
                        // truncation can make dayNumber 1.
                        if (System.currentTimeMillis() >= startDate
                                && startDate != 0L) {
                            String imageDirectory = ramadhanJson.getString("imgDirectory");
                            // Day numbers 1 through 32 pass this check. %02d pads to two digits,
                            // so day 5 loads imgDirectory + "05.png", and on the Eid day "eid.png"
                            // replaces it. imgDirectory is joined without a separator, so it needs
                            // its own trailing slash.
                            if (dayNumber >= 0 && dayNumber <= 32) {
                                if (isEidDay) {
                                    DialogUtils.showPopupText(
                                        imageDirectory + "eid.png");
                                } else {
                                    StringBuilder imagePath = new StringBuilder();
                                    imagePath.append(imageDirectory);
                                    imagePath.append(
                                        String.format("%02d", Integer.valueOf(dayNumber)));
                                    imagePath.append(".png");
                                    DialogUtils.showPopupText(
                                        imagePath.toString());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    app.logging.ErrorLogger.log(e);
                }
            }

            // The Hijri shift is stored only when it differs from the saved int, whose default is
            // 0. A remote value of 1 against a saved 0 stores 1. The long value is narrowed to int
            // before saving.
            remoteConfig.b("shift_hijri_date");
            if (remoteConfig.b("shift_hijri_date")
                    != AppUtils.getIntPref(0, "shift_hijri_date")) {
                AppUtils.getIntPref(0, "shift_hijri_date");
                remoteConfig.b("shift_hijri_date");
                long hijriShift = remoteConfig.b("shift_hijri_date");

                int hijriShiftDays = (int) hijriShift;
                AppUtils.putPref("shift_hijri_date", hijriShiftDays);
            }

            // Boolean lookup: activated values first, then the defaults
            wa.d_2 parameterHandler = remoteConfig.h;
            wa.b_2 activatedConfigs = parameterHandler.c;
            String backupValue = wa.d_2.d(
                activatedConfigs,
                "is_online_backup_active");
            Pattern falsePattern = wa.d_2.f;
            Pattern truePattern = wa.d_2.e;
            boolean onlineBackupActive;
            // backupValue decides the flag when it matches truePattern (true) or falsePattern
            // (false), and in either case parameterHandler.b is called with the key first.
            // Otherwise defaultValue is tested the same way. A null or non-matching default gives
            // false after wa.d_2.e is called with the key and "Boolean".
            resolveBackupFlag: {
                if (backupValue != null) {
                    if (truePattern.matcher(backupValue).matches()) {
                        parameterHandler.b(
                                wa.d_2.c(activatedConfigs),
                                "is_online_backup_active");
                        onlineBackupActive = true;
                        break resolveBackupFlag;
                    }
                    if (falsePattern.matcher(backupValue).matches()) {
                        parameterHandler.b(
                                wa.d_2.c(activatedConfigs),
                                "is_online_backup_active");
                        onlineBackupActive = false;
                        break resolveBackupFlag;
                    }
                }
                String defaultValue =
                    wa.d_2.d(
                        parameterHandler.d,
                        "is_online_backup_active");
                if (defaultValue != null) {
                    if (truePattern.matcher(defaultValue).matches()) {
                        onlineBackupActive = true;
                    } else {
                        if (!falsePattern.matcher(defaultValue).matches()) {
                            wa.d_2.e(
                                "is_online_backup_active",
                                "Boolean");
                        }
                        onlineBackupActive = false;
                    }
                } else {
                    wa.d_2.e(
                        "is_online_backup_active",
                        "Boolean");
                    onlineBackupActive = false;
                }
            }

            // The resolved flag is published through a static field and is not saved to
            // preferences.
            FirebaseServices.onlineBackupActive = onlineBackupActive;
            try {
                // The value is narrowed to int. Any exception while reading it falls back to a
                // limit of 1.
                FirebaseServices.backupListLimit =
                    (int) remoteConfig.b("number_of_backups_to_return");
            } catch (Exception e) {
                FirebaseServices.backupListLimit = 1;
            }

            // The stored update link is replaced only by a non-empty value that contains "http"
            // and differs from the current link.
            if (!remoteConfig.c("version_url").isEmpty()
                    && remoteConfig.c("version_url").contains("http")
                    && !AppUtils.playStoreUrl
                            .equals(remoteConfig.c("version_url"))) {
                AppUtils.playStoreUrl =
                    remoteConfig.c("version_url");
            }

            remoteConfig.b("version_build");
            // The update dialog appears only when version_build is greater than
            // AppUtils.getAppVersionCode(). An equal build shows nothing.
            if (remoteConfig.b("version_build")
                    > AppUtils.getAppVersionCode()) {
                // AppUtils.appContext supplies the drawable, the strings and the dialog's context.
                Context context = AppUtils.appContext;
                remoteConfig.c("version_name");
                String versionInfo = remoteConfig.c("version_info");
                String versionUrl = remoteConfig.c("version_url");

                StringBuilder infoBuilder;
                // version_info is a JSON array of lines, and each line is followed by a newline,
                // so ["Fix A","Fix B"] gives "Fix A\nFix B\n". If parsing fails partway, the
                // partial text is dropped and the dialog body is empty.
                parseInfo: {
                    infoBuilder = new StringBuilder("");

                    try {
                        JSONArray infoLines =
                                    new JSONArray(versionInfo);
                        for (int i = 0; i < infoLines.length(); i++) infoBuilder.append(infoLines.getString(i)).append("\n");
                        // break skips the reset below, which keeps the built text.
                        break parseInfo;
                    } catch (Exception e) {
                        app.logging.ErrorLogger.log(e);
                    }

                    infoBuilder = new StringBuilder("");
                }

                String info = infoBuilder.toString();

                try {
                    // Visit runs OpenUrlTask with version_url. A failure to show the dialog is
                    // caught, so onComplete still returns normally.
                    DialogHelper.showConfirmDialog(
                        context,
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_update),
                        new OpenUrlTask(versionUrl),
                        context.getString(R.string.update_available),
                        info,
                        context.getString(R.string.visit_button),
                        context.getString(R.string.close_button),
                        false);
                } catch (Exception e) {
                    app.logging.ErrorLogger.log(e);
                }
            }
        }
    }
}
