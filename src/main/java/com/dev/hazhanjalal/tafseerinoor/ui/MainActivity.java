/*
 * Runs the app's home screen: it fills shared font, azan-sound, surah and last-read lists, wires
 * the drawer, toolbar menu and list views, and opens the other screens. Views and lists sit in
 * static fields, so static helpers such as refreshLists and updateNextPrayer, and other classes,
 * can reach the most recently created instance's widgets. onCreate must assign those fields before
 * onResume runs these helpers. Each onResume checks storage permission, refreshes the lists, and
 * restarts the app if the ayah style changed since onCreate. It then shows at most one of the
 * first-run tutorial, the style chooser or the social dialog, behind the canShowTutorial gate.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import adapters.LastReadAdapter;
import app.callbacks.ActionCallback;
import app.db.QuranDbHelper;
import app.db.FeedbackReplyHandler;
import app.db.FirebaseServices;
import app.audioplayer.DialogHelper;
import app.audioplayer.CloseDialogClickListener;
import app.audioplayer.DialogUtils;
import app.audioplayer.AyahAudioDialog;
import app.audioplayer.SettingsSaveAction;
import app.audioplayer.CallbackClickListener;
import app.audioplayer.HelpClickListener;
import app.audioplayer.ShowSearchInfoClick;
import app.audioplayer.EnterKeyListener;
import app.audioplayer.ToggleVisibilityClickListener;
import app.fonts.FontItem;
import helpers.AppData;
import app.util2.StoragePermissionTask;
import app.util2.RemoteConfigHandler;
import app.util2.AppUtils;
import app.handlers.TapTargetHelper;
import app.handlers.NavigationItemListener;
import app.handlers.ShowcaseStepListener;
import app.messages.MessageHelper;
import models.AzanSound;
import app.prayer.TimeRecord;
import app.support.PrefsHelper;
import app.logging.ErrorLogger;
import app.notification.NotificationHelper;
import surahlist.SurahAdapter;
import models.SurahItem;
import guide.GuideBuilder;
import guide.GuideItem;
import guide.TutorialView;
import guide.ShowcaseSequence;

/**
 * Every static view field is reassigned in onCreate, so after a recreation it points at the newest
 * instance's widgets and the older ones are no longer reachable through it.
 */
public class MainActivity extends AppCompatActivity {
    public static TextView tvAyahOfTheDay;
    public static ArrayList<SurahItem> surahs;
    public static ArrayList<TimeRecord> lastReadList;
    /**
     * True from onResume until onPause.
     */
    public static boolean isActive;
    public static SurahAdapter surahAdapter;
    public static LastReadAdapter lastReadAdapter;
    public static FastScrollRecyclerView recSurah;
    public static RecyclerView recLastRead;
    public static LinearLayout loHeader;
    public static LinearLayout loLastRead;
    public static Toolbar toolbar;
    /**
     * Gate for one-shot tooltips and dialogs. onCreateOptionsMenu sets it to true; it is cleared
     * when a tutorial or the style chooser starts, so delayed callbacks that fire close together
     * cannot stack two overlays.
     */
    public static boolean canShowTutorial;
    public static NavigationView navigationView;
    /**
     * Static, so it survives activity recreation and the remote-config setup runs once per
     * process, not once per onCreate.
     */
    public static boolean remoteConfigStarted;
    public static MainActivity instance;
    public static TextView tvNextPrayer;
    public static LinearLayout loOpenPrayerPage;
    public static final ArrayList<Integer> selectedIds = new ArrayList<>();
    public DrawerLayout drawerLayout;
    /**
     * Ayah style captured in onCreate; onResume compares it with the current style to detect a
     * change made on another screen.
     */
    public int appMode;

    /**
     * Refreshes the next-prayer strip. Its visibility follows the "show_next_prayer_in_main"
     * preference, which defaults to shown and is set to false by the hide button in onCreate.
     */
    public static void updateNextPrayer() {
        if (AppUtils.getBooleanPref("show_next_prayer_in_main", true)) {
            loOpenPrayerPage.setVisibility(View.VISIBLE);
        } else {
            loOpenPrayerPage.setVisibility(View.GONE);
        }
        try {
            // A lookup failure is reported and the old text is left in place.
            long timeInMillis = PrefsHelper.getNextPrayerTime().time.getTimeInMillis();
            // The prayer time is first formatted as 24-hour HH:mm (a prayer at 13:05 gives
            // "13:05"), then passed with mode 1 to PrayerTimeActivity.formatPrayerTime, and the
            // result is appended to the fixed label.
            tvNextPrayer.setText("\u0628\u0627\u0646\u06af\u06cc \u062f\u0627\u0647\u0627\u062a\u0648\u0648 : "
                    + PrayerTimeActivity.formatPrayerTime(1, new SimpleDateFormat("HH:mm").format(new Date(timeInMillis))));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Rebuilds the last-read row in place: it empties the shared list, then refills it from
     * QuranDbHelper.getEventsForSelectedMode. The adapter is notified after each step so it never
     * draws stale rows.
     */
    public static void reloadLastRead() {
        try {
            if (lastReadList != null) {
                if (lastReadList.size() > 0) {
                    lastReadList.clear();
                    lastReadAdapter.notifyDataSetChanged();
                }
            }
            // If lastReadList was never created, this addAll throws. The catch below logs the
            // exception and leaves the row unchanged.
            lastReadList.addAll(QuranDbHelper.getEventsForSelectedMode());
            lastReadAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e("HAHX", "", e);
        }
    }

    /**
     * Sets header visibility. The ayah-of-the-day label compares the "saved_date" preference with
     * today's yyyy_MM_dd string, and goToTodaysAyah writes that string. The last-read header shows
     * only when the database has events for the current mode.
     */
    public static void updateHeaders() {
        String savedDate = AppUtils.getStringPref("saved_date", "");
        Calendar calendar = Calendar.getInstance();
        // Show the ayah-of-the-day label until it has been opened today
        if (!savedDate.equals(new SimpleDateFormat("yyyy_MM_dd").format(calendar.getTime()))) {
            tvAyahOfTheDay.setVisibility(View.VISIBLE);
        } else {
            tvAyahOfTheDay.setVisibility(View.GONE);
        }
        if (QuranDbHelper.getEventsForSelectedMode() != null && QuranDbHelper.getEventsForSelectedMode().size() > 0) {
            loHeader.setVisibility(View.VISIBLE);
            loLastRead.setVisibility(View.VISIBLE);
            // The last-read tooltip runs only while its preference is still true and the gate is
            // open. Closing the gate first means a second updateHeaders call inside the 500 ms
            // delay schedules nothing more.
            if (AppUtils.getBooleanPref("taptarget_show_last_read_new", true) && canShowTutorial) {
                canShowTutorial = false;
                AppUtils.runAfterDelay(500, new ActionCallback() {
                    @Override
                    public final void execute() {
                        // AppUtils.appContext is cast to an Activity, so this depends on onResume
                        // having stored an activity there before the delayed callback runs.
                        Activity activity = (Activity) AppUtils.appContext;
                        LinearLayout layout = MainActivity.loLastRead;
                        Context context = AppUtils.appContext;
                        GuideItem target = AppUtils.createTooltipWithDrawable(layout,
                                "\u0643\u06c6\u062a\u0627 \u062e\u0648\u06ce\u0646\u062f\u0646\u06d5\u0648\u06d5\u06a9\u0627\u0646",
                                " \u0644\u06ce\u0631\u06d5\u062f\u0627 \u0643\u06c6\u062a\u0627 \u062e\u0648\u06ce\u0646\u062f\u0646\u06d5\u0648\u06d5\u0643\u0627\u0646\u062a \u0646\u06cc\u0634\u0627\u0646 \u062f\u06d5\u062f\u0631\u06ce\u062a",
                                ContextCompat.getDrawable(context, R.drawable.ic_last_read));
                        target.highlighted = true;
                        TutorialView.showFor(activity, target, new TutorialView.Listener() {
                            @Override
                            public final void onTargetClick(TutorialView view) {
                                // Tapping the target ends the tooltip for good: the preference
                                // becomes false and the gate reopens for the other tutorials.
                                view.dismiss(true);
                                AppUtils.putPref("taptarget_show_last_read_new", Boolean.FALSE);
                                MainActivity.canShowTutorial = true;
                            }
                        });
                    }
                });
            }
        } else {
            loHeader.setVisibility(View.GONE);
            loLastRead.setVisibility(View.GONE);
        }
    }

    /**
     * Full refresh used by onResume and pull-to-refresh. It updates the headers, reloads
     * last-read, rebuilds the surah list, then updates the headers again once the lists are
     * filled. Any exception during the surah rebuild is logged and the list stays as far as it
     * got.
     */
    public static void refreshLists() {
        updateHeaders();
        reloadLastRead();
        try {
            ArrayList<SurahItem> list = surahs;
            if (list != null) {
                // The size is saved before clear() so that the removal notice covers the rows that
                // were there; with 20 rows, it reports positions 0 to 19 as removed.
                int size = list.size();
                if (surahs.size() > 0) {
                    surahs.clear();
                    surahAdapter.notifyItemRangeRemoved(0, size);
                }
            }
            // In ayah style 2 a special entry is put at position 0, ahead of the database surah
            // names, so in that mode every surah sits one position lower.
            if (AppUtils.getAyahStyle() == 2) {
                surahs.add(new SurahItem("bargi_kteb", "\u0628\u06d5\u0631\u06af\u06cc \u0643\u062a\u06ce\u0628", "", "", 0, 0));
            }
            surahs.addAll(QuranDbHelper.getSurahNames());
            surahAdapter.notifyDataSetChanged();
            updateHeaders();
        } catch (Exception e) {
            Log.e("HAX", "", e);
        }
    }

    /**
     * Opens a social page chosen by substring match, testing "fb", "insta", "tiktok" and
     * "telegram" in that order; the first match wins. Each branch first tries the dedicated app (a
     * custom URI scheme, or an intent pinned to a package). If that fails it falls back to a plain
     * ACTION_VIEW of the web address and logs the error.
     */
    public final void openSocialPage(String page) {
        if (page.contains("fb")) {
            try {
                // Only this branch catches every Exception; the other three catch only
                // ActivityNotFoundException when the pinned package is not installed.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000/")));
            } catch (Exception e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/sample.page/")));
                ErrorLogger.log(e);
            }
        } else if (page.contains("insta")) {
            Uri uri = Uri.parse("http://instagram.com/sample.page");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.instagram.android");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                ErrorLogger.log(e);
            }
        } else if (page.contains("tiktok")) {
            Uri uri = Uri.parse("https://www.tiktok.com/@sample.page");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.zhiliaoapp.musically");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                ErrorLogger.log(e);
            }
        } else if (page.contains("telegram")) {
            Uri uri = Uri.parse("https://t.me/sample_page");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("org.telegram.messenger");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                ErrorLogger.log(e);
            }
        }
        // Every call, including an unmatched one such as "", bumps "app_open" and sets
        // "show_facebook_page" to false. After that onResume shows the social dialog only when
        // app_open is a multiple of 50.
        AppUtils.putPref("app_open", AppUtils.getIntPref(-1, "app_open") + 1);
        AppUtils.putPref("show_facebook_page", Boolean.FALSE);
    }

    /**
     * Full-screen promotion dialog that cannot be cancelled with back or an outside tap, so the
     * user must press one of the five buttons. Each button dismisses the dialog before
     * openSocialPage starts another activity.
     */
    public final void showSocialDialog() {
        final Dialog dialog = new Dialog(this, R.style.alert_fullscreen);
        dialog.setContentView(R.layout.show_social_promote);
        dialog.setCancelable(false);
        View openFacebook = dialog.findViewById(R.id.openFace);
        View dismissLabel = dialog.findViewById(R.id.lblDismiss);
        View openInstagram = dialog.findViewById(R.id.openInsta);
        View openTelegram = dialog.findViewById(R.id.openTelegram);
        View openTikTok = dialog.findViewById(R.id.openTikTok);
        openFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
                MainActivity.this.openSocialPage("fb");
            }
        });
        openInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
                MainActivity.this.openSocialPage("insta");
            }
        });
        openTikTok.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
                MainActivity.this.openSocialPage("tiktok");
            }
        });
        openTelegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
                MainActivity.this.openSocialPage("telegram");
            }
        });
        dismissLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
                // An empty key matches no branch, so nothing opens, but the counter and flag
                // updates in openSocialPage still run.
                MainActivity.this.openSocialPage("");
            }
        });
        dialog.show();
    }

    /**
     * Click handler bound from the layout, hence the View parameter. It records today's date
     * first, so the next updateHeaders hides the ayah-of-the-day label for the rest of the day.
     */
    public void goToTodaysAyah(View view) {
        Calendar calendar = Calendar.getInstance();
        AppUtils.putPref("saved_date", new SimpleDateFormat("yyyy_MM_dd").format(calendar.getTime()));
        Intent intent = new Intent(this, ImageFromAyahActivity.class);
        intent.putExtra("isQuran", true);
        startActivity(intent);
    }

    /**
     * finish() removes this activity, and moveTaskToBack(true) sends the whole task to the
     * background instead of showing an earlier activity.
     */
    @Override
    public final void onBackPressed() {
        finish();
        moveTaskToBack(true);
    }

    /**
     * Setup order matters. Static view fields and shared lists are filled here before onResume
     * calls updateNextPrayer and refreshLists, and the font lists are filled before the typefaces
     * are read into AyahListActivity.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.content_main);
        toolbar = findViewById(R.id.toolbar);
        instance = this;
        new FirebaseServices();
        tvNextPrayer = findViewById(R.id.tvNextPrayer);
        (loOpenPrayerPage = findViewById(R.id.loOpenPrayerPage))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Context context = MainActivity.this;
                context.startActivity(new Intent(context, PrayerTimeActivity.class));
            }
        });
        // Hiding the prayer strip also stores false for "show_next_prayer_in_main", so
        // updateNextPrayer keeps it hidden on later resumes until that preference changes.
        findViewById(R.id.btnHidePrayer).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MessageHelper.showMessage("\u0644\u06d5 \u0628\u06d5\u0634\u06cc \u0695\u06ce\u0643\u062e\u0633\u062a\u0646\u06d5\u0648\u06d5 \u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u0643\u0627\u0631\u0627\u06cc \u0628\u0643\u06d5\u06cc\u062a\u06d5\u0648\u06d5");
                MainActivity.loOpenPrayerPage.setVisibility(View.GONE);
                AppUtils.putPref("show_next_prayer_in_main", Boolean.FALSE);
            }
        });
        // Creates the default SharedPreferences only if nothing else has set AppUtils.prefs yet.
        if (AppUtils.prefs == null) {
            AppUtils.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        }
        // Fonts load through AppUtils.appContext, not this activity. If that context is null or an
        // asset cannot be read, the exception is logged and the lists keep only the fonts added
        // before the failure.
        Context context = AppUtils.appContext;
        try {
            // Each list is created if missing and cleared if filled, so a recreated activity never
            // holds duplicate entries.
            if (AppUtils.ayahFonts == null) {
                AppUtils.ayahFonts = new ArrayList<>();
            }
            if (AppUtils.ayahFonts.size() > 0) {
                AppUtils.ayahFonts.clear();
            }
            // Ten ayah fonts are tagged "arabic". Their order here is their position in
            // AppUtils.ayahFonts.
            AppUtils.ayahFonts.add(new FontItem("me_quran", Typeface.createFromAsset(context.getAssets(), "fonts/me_quran.ttf"),
                    "arabic"));
            AppUtils.ayahFonts.add(new FontItem("al_qalam", Typeface.createFromAsset(context.getAssets(), "fonts/al_qalam.ttf"),
                    "arabic"));
            AppUtils.ayahFonts.add(new FontItem("hafs", Typeface.createFromAsset(context.getAssets(), "fonts/hafs.otf"), "arabic"));
            AppUtils.ayahFonts.add(new FontItem("amiri_quran", Typeface.createFromAsset(context.getAssets(), "fonts/amiri_quran.ttf"),
                    "arabic"));
            AppUtils.ayahFonts.add(new FontItem("kitab", Typeface.createFromAsset(context.getAssets(), "fonts/kitab.ttf"), "arabic"));
            AppUtils.ayahFonts.add(new FontItem("noore_hira", Typeface.createFromAsset(context.getAssets(), "fonts/noore_hira.ttf"),
                    "arabic"));
            AppUtils.ayahFonts.add(new FontItem("noore_huda", Typeface.createFromAsset(context.getAssets(), "fonts/noore_huda.ttf"),
                    "arabic"));
            AppUtils.ayahFonts.add(new FontItem("adobe_arabic_ayah",
                    Typeface.createFromAsset(context.getAssets(), "fonts/adobe_arabic.otf"), "arabic"));
            AppUtils.ayahFonts.add(new FontItem("bahij_regular_ayah",
                    Typeface.createFromAsset(context.getAssets(), "fonts/bahij_regular.ttf"), "arabic"));
            AppUtils.ayahFonts.add(new FontItem("bahij_bold_ayah", Typeface.createFromAsset(context.getAssets(), "fonts/bahij_bold.ttf"),
                    "arabic"));
            if (AppUtils.tafseerFonts == null) {
                AppUtils.tafseerFonts = new ArrayList<>();
            }
            if (AppUtils.tafseerFonts.size() > 0) {
                AppUtils.tafseerFonts.clear();
            }
            // Eight tafseer fonts are tagged "kurdi". The bahij and adobe_arabic files are loaded
            // a second time here, as new Typeface objects, under different keys.
            AppUtils.tafseerFonts.add(new FontItem("nrt_regular", Typeface.createFromAsset(context.getAssets(), "fonts/nrt_regular.ttf"),
                    "kurdi"));
            AppUtils.tafseerFonts.add(new FontItem("nrt_bold", Typeface.createFromAsset(context.getAssets(), "fonts/nrt_bold.ttf"), "kurdi"));
            AppUtils.tafseerFonts.add(new FontItem("bahij_regular",
                    Typeface.createFromAsset(context.getAssets(), "fonts/bahij_regular.ttf"), "kurdi"));
            AppUtils.tafseerFonts.add(new FontItem("bahij_bold", Typeface.createFromAsset(context.getAssets(), "fonts/bahij_bold.ttf"),
                    "kurdi"));
            AppUtils.tafseerFonts.add(new FontItem("adobe_arabic", Typeface.createFromAsset(context.getAssets(), "fonts/adobe_arabic.otf"),
                    "kurdi"));
            AppUtils.tafseerFonts.add(new FontItem("sarchia_abc", Typeface.createFromAsset(context.getAssets(), "fonts/sarchia_abc.ttf"),
                    "kurdi"));
            AppUtils.tafseerFonts.add(new FontItem("sarchia_muslim",
                    Typeface.createFromAsset(context.getAssets(), "fonts/sarchia_muslim.ttf"), "kurdi"));
            AppUtils.tafseerFonts.add(new FontItem("arabic_type", Typeface.createFromAsset(context.getAssets(), "fonts/arabtype.ttf"),
                    "kurdi"));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        // Runs only after both font lists have been rebuilt.
        AppUtils.applySettings();
        // The azan list is rebuilt from scratch on every onCreate, pairing each display label with
        // an mp3 file name. List order sets each sound's position in the list.
        if (AppData.azanSounds == null) {
            AppData.azanSounds = new ArrayList<>();
        }
        AppData.azanSounds.clear();
        AppData.azanSounds.add(new AzanSound("\u0627\u0633\u0644\u0627\u0645 \u0635\u0628\u062d\u064a [\u0643\u0648\u0631\u062a]",
                "azan_islam_sobhi_short.mp3"));
        AppData.azanSounds.add(new AzanSound("-- \u0626\u06d5\u0644\u0627\u0631\u0645\u06cc \u0645\u06c6\u0628\u0627\u06cc\u0644",
                "phone_alarm.mp3"));
        AppData.azanSounds.add(new AzanSound("\u0645\u06d5\u0643\u0643\u06d5 [\u0643\u0648\u0631\u062a]", "azan_mecca_short.mp3"));
        AppData.azanSounds.add(new AzanSound("\u0645\u06d5\u0643\u0643\u06d5", "azan_mecca_full.mp3"));
        AppData.azanSounds.add(new AzanSound("\u0627\u0633\u0644\u0627\u0645 \u0635\u0628\u062d\u064a", "islam_sobhi.mp3"));
        AppData.azanSounds.add(new AzanSound("\u0631\u0639\u062f \u0645\u062d\u0645\u062f \u0643\u0648\u0631\u062f\u06cc [\u0643\u0648\u0631\u062a]",
                "rad_muhammad_alkurdi_short.mp3"));
        AppData.azanSounds.add(new AzanSound("\u0631\u0639\u062f \u0645\u062d\u0645\u062f \u0643\u0648\u0631\u062f\u06cc",
                "rad_muhammad_alkurdi.mp3"));
        AppData.azanSounds.add(new AzanSound("\u067e\u06ce\u0634\u06d5\u0648\u0627 \u0642\u0627\u062f\u0631", "peshawa_qadir.mp3"));
        AppData.azanSounds.add(new AzanSound("\u0648\u0644\u064a\u062f \u0625\u0628\u0631\u0627\u0647\u064a\u0645",
                "walid_ibrahim.mp3"));
        AppData.azanSounds.add(new AzanSound("\u0645\u062d\u0645\u062f \u0627\u0644\u0644\u062d\u06cc\u062f\u0627\u0646",
                "muhammad_al_luhaidan.mp3"));
        AppData.azanSounds.add(new AzanSound("\u0639\u0628\u062f\u0627\u0644\u0628\u0627\u0633\u0637 \u0639\u0628\u062f\u0627\u0644\u0635\u0645\u062f",
                "abdul_basit_abdul_samad.mp3"));
        AppData.azanSounds.add(new AzanSound("\u0639\u0628\u062f\u0627\u0644\u0645\u062c\u06cc\u062f \u0627\u0644\u0633\u0631\u06cc\u062d\u06cc",
                "abdul_majid_sarihi.mp3"));
        AppData.azanSounds.add(new AzanSound("\u0645\u0627\u062c\u062f \u0627\u0644\u0632\u0627\u0645\u0644", "majed_al_zamil.mp3"));
        AppData.azanSounds.add(new AzanSound("\u0645\u0646\u0635\u0648\u0631 \u0627\u0644\u0632\u0647\u0631\u0627\u0646\u064a",
                "mansur_zahrani.mp3"));
        AppData.azanSounds.add(new AzanSound("\u0631\u0645\u0636\u0627\u0646 \u0634\u06a9\u0648\u0631", "ramazan_shukr.mp3"));
        AppData.azanSounds.add(new AzanSound("\u0634\u06cc\u062e \u0646\u0627\u0635\u0631 \u0627\u0644\u0642\u0637\u0627\u0645\u06cc",
                "shekh_nasr_al_qtami.mp3"));
        AppData.azanSounds.add(new AzanSound("\u0645\u0634\u0627\u0631\u064a \u0631\u0627\u0634\u062f \u0627\u0644\u0639\u0641\u0627\u0633\u064a (\u0628\u06d5\u06cc\u0627\u0646\u06cc)",
                "mishary_rashid_alasafy.mp3"));
        AppData.azanSounds.add(new AzanSound("\u0634\u064a\u062e \u0633\u064a\u062f \u0627\u0644\u0646\u0642\u0634\u0628\u0646\u062f\u064a",
                "shekh_said_al_naqshbandi.mp3"));
        AppData.azanSounds.add(new AzanSound("\u0628\u0627\u0646\u06af\u06cc \u062d\u06cc\u062c\u0627\u0632", "hijaz_azan.mp3"));
        // These read the font lists filled above, so they must stay after that block.
        AyahListActivity.primaryTypeface = AppUtils.getAyahTypeface();
        AyahListActivity.secondaryTypeface = AppUtils.getTafseerTypeface();
        setSupportActionBar(toolbar);
        // Fallback ayah number for a deep link that names a surah but no ayah.
        int defaultAyah = 1;
        // Remote config is set up only once per process
        if (!remoteConfigStarted) {
            remoteConfigStarted = true;
            try {
                FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
                HashMap<String, Object> defaults = new HashMap<>();
                // In-app defaults used until a fetch succeeds. The backup-flag default is false,
                // and the issue-URL default comes from the last value saved in preferences.
                defaults.put("version_build", AppUtils.getAppVersionCode());
                defaults.put("shift_hijri_date", 1);
                defaults.put("version_url",
                        "https://play.google.com/store/apps/details?id=com.sample.app");
                defaults.put("popup", "");
                defaults.put("ramadhan", "");
                defaults.put("is_online_backup_active", Boolean.FALSE);
                defaults.put("show_prayer_issue_fix_config_url",
                        AppUtils.getStringPref("show_prayer_issue_fix_config_url", "https://t.me/sample_page"));
                // The minimum fetch interval is 300 seconds, so fetchAndActivate calls within five
                // minutes of the last fetch are answered from cache. RemoteConfigHandler receives
                // the result.
                FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(300L)
                        .build();
                remoteConfig.setConfigSettingsAsync(settings);
                remoteConfig.setDefaultsAsync(defaults);
                remoteConfig.fetchAndActivate().addOnCompleteListener(new RemoteConfigHandler(remoteConfig));
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        // Counts launches. A missing preference reads as -1, so the first launch stores 0.
        AppUtils.putPref("app_open", AppUtils.getIntPref(-1, "app_open") + 1);
        appMode = AppUtils.getAyahStyle();
        drawerLayout = findViewById(R.id.drawer_layout);
        ((TextView) (navigationView = findViewById(R.id.nav_view)).getHeaderView(0)
                .findViewById(R.id.tvVersion))
                .setText("\u06a4\u06ce\u0631\u0698\u0646\u06cc : " + AppUtils.getAppVersionName());
        tvAyahOfTheDay = findViewById(R.id.lblAyahOfTheDay);
        loHeader = findViewById(R.id.loHeader);
        loLastRead = findViewById(R.id.loLastRead);
        final SwipeRefreshLayout swipeRefresh = findViewById(R.id.swRefresh);
        // Pull-to-refresh runs the whole refresh synchronously, then stops the spinner itself.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                MainActivity.refreshLists();
                swipeRefresh.setRefreshing(false);
            }
        });
        // The toggle keeps the drawer and the toolbar's home icon in step. Zero is passed for both
        // accessibility strings.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, 0, 0);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        // The extra menu item with id 5 is added only in ayah style 1. Item id 4 is always added,
        // and both come before the XML drawer menu is inflated into the same menu.
        // NavigationItemListener handles the selections.
        if (AppUtils.getAyahStyle() != 2 && AppUtils.getAyahStyle() == 1) {
            navigationView.getMenu().add(0, 5, 0, "\u0633\u06d5\u0631\u0646\u062c\u06d5\u0643\u0627\u0646")
                    .setIcon(R.drawable.ic_comment);
        }
        navigationView.getMenu().add(0, 4, 0, "\u062e\u0648\u0627\u0632\u0631\u0627\u0648\u06d5\u0643\u0627\u0646")
                .setIcon(R.drawable.ic_bookmark_flat);
        getMenuInflater().inflate(R.menu.activity_main_drawer, navigationView.getMenu());
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));
        ActionBar actionBar = getSupportActionBar();
        // Throws at once if the layout's toolbar did not become the support action bar.
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The surah list uses a vertical layout with a custom divider drawable. It starts empty
        // and is filled by refreshLists on resume.
        recSurah = findViewById(R.id.recSurah);
        surahs = new ArrayList<>();
        surahAdapter = new SurahAdapter(surahs);
        recSurah.setAdapter(surahAdapter);
        recSurah.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.divider);
        Objects.requireNonNull(drawable);
        divider.setDrawable(drawable);
        recSurah.addItemDecoration(divider);
        (recLastRead = findViewById(R.id.recLastRead))
                .setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        lastReadList = new ArrayList<>();
        lastReadAdapter = new LastReadAdapter(lastReadList);
        recLastRead.setAdapter(lastReadAdapter);
        // Stores the installed version code only when it is higher than the stored one; a missing
        // value reads as 1.
        if (AppUtils.getAppVersionCode() > AppUtils.getLongPref(1L, "current_version_code")) {
            AppUtils.putPref("current_version_code", AppUtils.getAppVersionCode());
        }
        // Check the last feedback message at most once a day, and forget it after 30 days
        if (!AppUtils.getStringPref("feedback_last_message_id", "").isEmpty()) {
            Format dayFormat = AppData.dayFormat;
            // Compares today's day string with the day of the last check; both strings come from
            // AppData.dayFormat. A missing check time reads as 0, so the first check always runs.
            if (!dayFormat.format(Long.valueOf(new Date().getTime()))
                    .equals(dayFormat.format(Long.valueOf(AppUtils.getLongPref(0L, "feedback_last_message_time_check"))))) {
                try {
                    // The Firestore lookup goes out before the age test below, so a stored message
                    // id still gets one last lookup on the day it expires.
                    DocumentReference document = FirebaseServices.firestore.collection("feedback")
                            .document(AppUtils.toDocumentId(AppUtils.getStringPref("feedback_last_message_id", "")));
                    document.get().addOnCompleteListener(new FeedbackReplyHandler(document));
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                // 2592000000 ms is 30 × 24 × 3600 × 1000, or thirty days. Past that age the id and
                // both timestamps are removed; otherwise only the check time is updated, which
                // stops a second lookup the same day.
                if (System.currentTimeMillis() - AppUtils.getLongPref(0L, "feedback_last_message_time") > 2592000000L) {
                    AppUtils.removePref("feedback_last_message_id");
                    AppUtils.removePref("feedback_last_message_time");
                    AppUtils.removePref("feedback_last_message_time_check");
                } else {
                    AppUtils.putPref("feedback_last_message_time_check", System.currentTimeMillis());
                }
            }
        }
        // A launch intent with a "surah" extra opens that surah in AyahListActivity at once. A
        // missing ayah falls back to 1.
        if (getIntent().hasExtra("surah")) {
            int surah = getIntent().getIntExtra("surah", 1);
            int ayah = getIntent().hasExtra("ayah") ? getIntent().getIntExtra("ayah", 1) : defaultAyah;
            Intent intent = new Intent(this, AyahListActivity.class);
            intent.putExtra("selected_surah", surah);
            intent.putExtra("selected_ayah", ayah);
            startActivity(intent);
        }
        // A launch intent carrying "open_prayer_time" goes straight to the prayer-time screen; the
        // check uses only the key's presence.
        if (getIntent().hasExtra("open_prayer_time")) {
            startActivity(new Intent(this, PrayerTimeActivity.class));
        }
        try {
            NotificationHelper.update(this);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Item 0 of the toolbar menu shows the icon for the mode the user would switch to. Opening the
     * gate here means delayed tutorials that point at toolbar items wait until the menu exists.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        if (AppUtils.isNightMode()) {
            menu.getItem(0).setIcon(AppUtils.getDrawable(R.drawable.ic_day_mode));
        } else {
            menu.getItem(0).setIcon(AppUtils.getDrawable(R.drawable.ic_night_mode));
        }
        canShowTutorial = true;
        return true;
    }

    /**
     * Calls p() on the shared audio player, if there is one, then drops the static reference so
     * later code sees no player.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        JcPlayerView playerView = AyahAudioDialog.player;
        if (playerView != null) {
            playerView.p();
        }
        AyahAudioDialog.player = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button toggles the left drawer. It still returns the superclass result
                // instead of consuming the event.
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
                return super.onOptionsItemSelected(item);
            case R.id.menu_jump_main:
                DialogUtils.showJumpToAyahDialog(-1, -1, this);
                return true;
            // Flips the night-mode preference, then restarts through SplashActivity and finishes
            // this instance so the new theme applies from the start.
            case R.id.menu_night:
                AppUtils.putPref("isNightEnabled", !AppUtils.isNightMode());
                startActivity(new Intent(this, SplashActivity.class));
                finish();
                return true;
            // Builds the search dialog. One SettingsSaveAction holds the query field, the source
            // switches, and the advanced and exact switches, and both the Enter key and the search
            // button run it.
            case R.id.menu_search:
                {
                    Dialog dialog = new Dialog(this, R.style.alert_fullscreen);
                    dialog.setTitle("\u0628\u0627\u0632\u062f\u0627\u0646 \u0628\u06c6 \u0634\u0648\u06ce\u0646\u06cc \u062f\u06cc\u0627\u0631\u06cc\u0643\u0631\u0627\u0648");
                    dialog.setContentView(R.layout.show_search);
                    EditText txtSearch = dialog.findViewById(R.id.txtSearch);
                    SwitchCompat chkQuranNoHaraka = dialog.findViewById(R.id.chkQuranNoHaraka);
                    SwitchCompat chkQuranWithHaraka = dialog.findViewById(R.id.chkQuranWithHaraka);
                    SwitchCompat chkRaman = dialog.findViewById(R.id.chkRaman);
                    SwitchCompat chkAsan = dialog.findViewById(R.id.chkAsan);
                    SwitchCompat chkPuxta = dialog.findViewById(R.id.chkPuxta);
                    SwitchCompat chkSanahi = dialog.findViewById(R.id.chkSanahi);
                    SwitchCompat chkNote = dialog.findViewById(R.id.chkNote);
                    SwitchCompat chkExact = dialog.findViewById(R.id.chkExact);
                    View btnSearch = dialog.findViewById(R.id.btnSearch);
                    View btnClose = dialog.findViewById(R.id.btnClose);
                    View imgMoreInfo = dialog.findViewById(R.id.imgMoreInfo);
                    View imgMoreInfoFit = dialog.findViewById(R.id.imgMoreInfoFit);
                    imgMoreInfo.setOnClickListener(new ShowSearchInfoClick());
                    imgMoreInfoFit.setOnClickListener(new HelpClickListener());
                    btnClose.setOnClickListener(new CloseDialogClickListener(dialog));
                    SwitchCompat chkAdvancedSearch = dialog.findViewById(R.id.chkAdvancedSearch);
                    SettingsSaveAction searchAction = new SettingsSaveAction(chkQuranNoHaraka, chkQuranWithHaraka, chkRaman, chkAsan,
                            chkPuxta, chkSanahi, chkNote, txtSearch, chkAdvancedSearch, chkExact);
                    txtSearch.setOnKeyListener(new EnterKeyListener(searchAction));
                    btnSearch.setOnClickListener(new CallbackClickListener(searchAction));
                    TextView tvShowMoreClick = dialog.findViewById(R.id.tvShowMoreClick);
                    // The advanced-options section starts hidden; the "show more" label toggles
                    // it.
                    ViewGroup loShowMore = dialog.findViewById(R.id.loShowMore);
                    loShowMore.setVisibility(View.GONE);
                    tvShowMoreClick.setOnClickListener(new ToggleVisibilityClickListener(loShowMore, tvShowMoreClick));
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // The dialog is pinned to the top of the screen and slides in from the top
                    // only when the animation preference allows it.
                    attributes.gravity = Gravity.TOP;
                    if (AppUtils.getBooleanPref("is_animation_enabled", true)) {
                        attributes.windowAnimations = R.style.enterFromTop;
                    }
                    window.setAttributes(attributes);
                    dialog.show();
                    return true;
                }
            // Returning false leaves unhandled items to other handlers.
            default:
                return false;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        isActive = false;
    }

    /**
     * The order here is deliberate. The prayer strip and appContext are updated first, because
     * delayed tutorials cast appContext to an Activity. Without storage permission only the
     * permission dialog shows and the lists are not refreshed.
     */
    @Override
    public final void onResume() {
        super.onResume();
        updateNextPrayer();
        AppUtils.appContext = this;
        isActive = true;
        if (!AppUtils.hasStoragePermission()) {
            DialogHelper.showConfirmDialogWithLabels(new StoragePermissionTask(),
                    "\u0695\u06ce\u06af\u06d5\u062f\u0627\u0646 \u0628\u06d5 \u0628\u06d5\u0631\u0646\u0627\u0645\u06d5",
                    "\u062a\u0643\u0627\u06cc\u06d5 \u0644\u06d5 \u0695\u0648\u0648\u0643\u0627\u0631\u06cc \u062f\u0648\u0627\u062a\u0631 \u0626\u06d5\u06af\u06d5\u0631 \u0633\u0645\u0627\u062d/Allow \u062f\u06d5\u0631\u0643\u06d5\u0648\u062a \u062f\u06d5\u0633\u062a\u06cc \u0644\u06ce \u0628\u062f\u06d5 \u062a\u0627 \u0628\u06d5\u0631\u0646\u0627\u0645\u06d5\u0643\u06d5 \u0628\u062a\u0648\u0627\u0646\u06ce\u062a \u0643\u0627\u0631\u0628\u0643\u0627\u062a \u0628\u06d5\u0628\u06ce \u0643\u06ce\u0634\u06d5.",
                    "\u0628\u0627\u0634\u06d5", "\u0644\u0627\u0628\u0631\u062f\u0646");
        } else {
            refreshLists();
            // The content mode changed elsewhere, so the app is restarted
            if (appMode != AppUtils.getAyahStyle()) {
                JcPlayerView playerView = AyahAudioDialog.player;
                if (playerView != null) {
                    playerView.p();
                }
                AyahAudioDialog.player = null;
                AppUtils.restartActivity();
                return;
            }
            // The three branches are exclusive and checked in priority order: the first-run
            // tutorial while its flag is true, then the style chooser, then the social dialog. One
            // resume shows at most one of them.
            if (AppUtils.getBooleanPref("taptarget_show_search_jump", true)) {
                AppUtils.runAfterDelay(500, new ActionCallback() {
                    @Override
                    public final void execute() {
                        // The gate is checked again inside the callback, since it may have closed
                        // during the 500 ms delay.
                        if (MainActivity.canShowTutorial) {
                            MainActivity activity = MainActivity.this;
                            TapTargetHelper tutorialAction = new TapTargetHelper(activity);
                            try {
                                MainActivity.canShowTutorial = false;
                                ShowcaseSequence jumpTarget = AppUtils.createTooltip(activity.findViewById(R.id.menu_jump_main),
                                        "\u0695\u06c6\u0634\u062a\u0646 \u0628\u06c6 \u0626\u0627\u06cc\u06d5\u062a",
                                        "\u0644\u06ce\u0631\u06d5\u0648\u06d5 \u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u0695\u0627\u0633\u062a\u06d5\u0648\u062e\u06c6 \u0628\u0686\u06cc\u062a \u0628\u06c6 \u0626\u0627\u06cc\u06d5\u062a\u06ce\u0643\u06cc \u062f\u06cc\u0627\u0631\u06cc \u0643\u0631\u0627\u0648.");
                                GuideBuilder sequence = new GuideBuilder(activity);
                                sequence.continueOnCancel = true;
                                // Four steps run in order: night mode, search, jump, then the
                                // drawer's settings item. continueOnCancel lets the sequence go on
                                // when one step is cancelled.
                                GuideItem[] targets = new GuideItem[4];
                                targets[0] = AppUtils.createTooltip(activity.findViewById(R.id.menu_night),
                                        "\u062f\u06c6\u062e\u06cc \u062a\u0627\u0631\u06cc\u0643",
                                        "\u0644\u06ce\u0631\u06d5\u0648\u06d5 \u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u062f\u06c6\u062e\u06cc \u062a\u06d5\u0648\u0627\u0648\u06cc \u0628\u06d5\u0631\u0646\u0627\u0645\u06d5\u0643\u06d5 \u0628\u0643\u06d5\u06cc\u062a\u06d5 \u062a\u0627\u0631\u06cc\u0643");
                                targets[1] = AppUtils.createTooltip(activity.findViewById(R.id.menu_search),
                                        "\u06af\u06d5\u0695\u0627\u0646",
                                        "\u0644\u06ce\u0631\u06d5\u0648\u06d5 \u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u0628\u06af\u06d5\u0695\u06ce\u06cc\u062a \u0628\u06c6 \u0626\u0627\u06cc\u06d5\u062a\u06ce\u0643");
                                jumpTarget.highlighted = true;
                                targets[2] = jumpTarget;
                                View settingsView = MainActivity.navigationView.findViewById(R.id.nav_settings);
                                GuideItem settingsTarget = AppUtils.createTooltipWithDrawable(settingsView, "\u0695\u06ce\u0643\u062e\u0633\u062a\u0646",
                                        "\u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u0644\u06ce\u0631\u06d5\u0648\u06d5 \u0626\u06d5\u0648 \u0634\u062a\u0627\u0646\u06d5\u06cc \u0647\u06d5\u06cc\u06d5 \u062a\u0627\u06cc\u0628\u06d5\u062a \u0628\u06d5 \u0628\u06d5\u0631\u0646\u0627\u0645\u06d5\u0643\u06d5 \u0628\u06cc\u06af\u06c6\u0695\u06cc\u062a.",
                                        ContextCompat.getDrawable(activity, R.drawable.ic_configure));
                                settingsTarget.highlighted = true;
                                targets[3] = settingsTarget;
                                Collections.addAll(sequence.targets, targets);
                                // ShowcaseStepListener receives the jump target as well, so it can
                                // respond when that step is reached. The gate is not reopened in
                                // this method.
                                sequence.listener = new ShowcaseStepListener(activity, tutorialAction, jumpTarget);
                                sequence.start();
                            } catch (Exception e) {
                                ErrorLogger.log(e);
                            }
                        }
                    }
                });
            } else if (AppUtils.getBooleanPref("show_choose_style", true)) {
                AppUtils.runAfterDelay(500, new ActionCallback() {
                    @Override
                    public final void execute() {
                        // The gate closes while the style chooser is called and reopens as soon as
                        // showChooseStyleDialog returns.
                        if (MainActivity.canShowTutorial) {
                            MainActivity.canShowTutorial = false;
                            DialogUtils.showChooseStyleDialog();
                            MainActivity.canShowTutorial = true;
                        }
                    }
                });
            } else if (AppUtils.getBooleanPref("show_facebook_page", true) || AppUtils.getIntPref(-1, "app_open") % 50 == 0) {
                showSocialDialog();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Layout-bound click handlers; each starts its screen with no extras unless noted.
     */
    public void openAllahNames(View view) {
        startActivity(new Intent(this, AllahNamesActivity.class));
    }

    public void openBooks(View view) {
        startActivity(new Intent(this, BookListActivity.class));
    }

    /**
     * Farmuda and the prayer list open the same ZikrChaptersActivity, told apart only by the
     * "is_zikr" extra.
     */
    public void openFarmuda(View view) {
        Intent intent = new Intent(this, ZikrChaptersActivity.class);
        intent.putExtra("is_zikr", "farmuda");
        startActivity(intent);
    }

    /**
     * Reuses AyahBookActivity to show a bundled PDF by file name, with its own title.
     */
    public void openLearnQuran(View view) {
        Intent intent = new Intent(this, AyahBookActivity.class);
        intent.putExtra("custom_pdf", "tajwid.pdf");
        intent.putExtra("title",
                "\u0695\u06ce\u0646\u0645\u0627\u06cc\u06cc \u062e\u0648\u06ce\u0646\u062f\u0646\u06d5\u0648\u06d5\u06cc \u0642\u0648\u0631\u0626\u0627\u0646");
        startActivity(intent);
    }

    public void openPrayList(View view) {
        Intent intent = new Intent(this, ZikrChaptersActivity.class);
        intent.putExtra("is_zikr", "zikr");
        startActivity(intent);
    }

    public void openPrayerTime(View view) {
        startActivity(new Intent(this, PrayerTimeActivity.class));
    }

    public void openQibla(View view) {
        startActivity(new Intent(this, QiblaActivity.class));
    }

    public void openTasbihat(View view) {
        startActivity(new Intent(this, TasbihListActivity.class));
    }
}
