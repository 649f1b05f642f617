/*
 * Keeps process-wide static state, namely a context that most methods cast to an Activity, the
 * default SharedPreferences, a click sound and the font and background-image lists, and builds
 * many helpers on it. The preference getters and putPref construct an AppUtils from appContext
 * when prefs is still null, so appContext must be set before the first preference access;
 * getBooleanPref and removePref do not do this. buildBackupJson and saveBackupFile write a JSON
 * backup, and restoreBackup reads that same layout back. Both report through the static progress
 * counter and DialogHelper. The remaining helpers cover screen metrics, network and permission
 * checks, sharing screenshots, view tinting and collapsing, tooltip builders, Arabic-script
 * normalisation, digit conversion and size formatting.
 */
package app.util2;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.os.PowerManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;
import java.util.Scanner;

import app.animation.RandomAnimation;
import app.animation.effects.Animation1;
import app.animation.effects.Animation10;
import app.animation.effects.Animation11;
import app.animation.effects.Animation2;
import app.animation.effects.Animation3;
import app.animation.effects.Animation4;
import app.animation.effects.Animation5;
import app.animation.effects.Animation6;
import app.animation.effects.Animation7;
import app.animation.effects.Animation8;
import app.animation.effects.Animation9;
import app.audioplayer.AyahAudioDialog;
import app.audioplayer.DialogHelper;
import app.audioplayer.DialogUtils;
import app.ayah.Ayah;
import app.callbacks.ActionCallback;
import app.db.QuranDbHelper;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.res.ResourcesCompat;
import app.logging.ErrorLogger;
import app.messages.MessageHelper;
import app.fonts.FontItem;
import app.model.ImageItem;
import app.prayer.Book;
import app.prayer.Event;
import app.prayer.TimeRecord;
import app.support.PrefsHelper;
import resources.ResourceHelper;
import guide.GuideItem;
import guide.ShowcaseSequence;
import app.util.AppHelpers;
import org.json.JSONArray;
import org.json.JSONObject;

public final class AppUtils {
	/**
	 * Set by every constructor call. Many methods cast it to Activity (runOnUiThread,
	 * getWindowManager, getIntent), so for those it must hold an Activity or they throw
	 * ClassCastException.
	 */
	public static Context appContext;
	/**
	 * Created only once, on the first constructor call; later constructions keep the existing
	 * instance.
	 */
	public static SharedPreferences prefs;
	/**
	 * Rebuilt from the raw click resource on every constructor call, including the lazy
	 * constructions done by the preference helpers.
	 */
	public static MediaPlayer clickPlayer;
	/**
	 * Read as a 4x5 row-major colour matrix, each of R, G and B becomes 255 minus itself and alpha
	 * is kept, so 0 maps to 255 and 255 maps to 0.
	 */
	public static final float[] colorMatrix = new float[] { 
		-1.0f, 0, 0, 0, 255, 
		0, -1.0f, 0, 0, 255, 
		0, 0, -1.0f, 0, 255, 
		0, 0, 0, 1.0f, 0 };
	/**
	 * Appended to the share text in shareBitmap.
	 */
	public static String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.tafseerinoor";
	/**
	 * Looked up by FontItem name against the selected_font_ayah preference; getAyahTypeface
	 * appends a default entry when the lookup throws.
	 */
	public static ArrayList<FontItem> ayahFonts = new ArrayList<>();
	public static ArrayList<FontItem> tafseerFonts = new ArrayList<>();
	/**
	 * Shared count of processed items for backup export and import. buildBackupJson and
	 * restoreBackup reset it to 0 and increment it once per entry, and posted runnables read it
	 * when they run.
	 */
	public static int progress;
	public static Parcelable savedParcel;
	/**
	 * Final list that loadBackgroundImages clears and refills in place, so existing references to
	 * it see the new content.
	 */
	public static final ArrayList<ImageItem> backgroundImages = new ArrayList<>();

	static {
		NumberFormat.getInstance(new Locale("en", "US"));
		progress = 0;
	}

	/**
	 * Besides storing the context, reads the qari availability JSON from assets. Any failure there
	 * (missing asset, a context that is not an Activity, bad JSON) is swallowed and leaves
	 * AyahAudioDialog.qariAvailability as it was.
	 */
	public AppUtils(Context context) {
		appContext = context;
		// Guarded so that lazy re-construction from the preference helpers does not replace an
		// existing preferences instance.
		if (prefs == null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(context);
		}
		clickPlayer = MediaPlayer.create(
            appContext, R.raw.click);

		try {
			String json = null;
			try {
				// The cast to Activity is outside the IOException catch, so a non-Activity context
				// throws ClassCastException, which the outer catch ignores.
				InputStream is = ((Activity) appContext).getAssets().open("available_surah.hjs");
				int size = is.available();
				byte[] buffer = new byte[size];
				is.read(buffer);
				is.close();
				json = new String(buffer, "UTF-8");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			// If reading failed, json is still null, and the resulting exception is ignored by the
			// outer catch.
			AyahAudioDialog.qariAvailability = new JSONObject(json);
		} catch (Exception ignored) {}
	}

	/**
	 * @return screen width in pixels
	 */
	public static int getScreenWidth() {
		// Requires appContext to be an Activity so that its window manager's default display can
		// be measured.
		DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) appContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
	}

	/**
	 * @return screen height in pixels
	 */
	public static int getScreenHeight() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) appContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
	}

	/**
	 * @return 1: list, 2: book, 3: mus'haf
	 */
	public static int getAyahStyle() {
		// Any stored value other than the three known names, matched case-insensitively, falls
		// back to 1; for example "book" gives 2 and "grid" gives 1.
		int style = 1;
		String ayahStyle = getStringPref("selected_ayah_style", "LIST");
		if (ayahStyle.equalsIgnoreCase("LIST")) {
			style = 1;
		} else if (ayahStyle.equalsIgnoreCase("BOOK")) {
			style = 2;
		} else if (ayahStyle.equalsIgnoreCase("MUS_HAF")) {
			style = 3;
		}
		return style;
	}

	/**
	 * @return file name of the selected azan audio
	 */
	public static String getAzanFileName() {
		return getStringPref("selected_azan_audio_v2", "azan_islam_sobhi_short.mp3");
	}

	/**
	 * @return title of the selected azan audio, or empty if not found
	 */
	public static String getSelectedAzanTitle() {
		// Re-reads the preference on each pass and returns the title of the first entry whose
		// fileName matches, or "" when none matches.
		for (int i = 0; i < AzanAudios.list.size(); i++) {
			if (getAzanFileName().equals(AzanAudios.list.get(i).fileName)) {
				return AzanAudios.list.get(i).title;
			}
		}
		return "";
	}

	/**
	 * get ayah font style
	 * @return
	 */
	public static Typeface getAyahTypeface() {
		try {
			if (ayahFonts != null && ayahFonts.size() > 0) {
				for (int i=0; i < ayahFonts.size(); i++) {
					// Returns the first font whose name equals the saved choice; when nothing
					// matches, or the list is empty, the method ends with null rather than a
					// default.
					if (ayahFonts.get(i).name.equals(getStringPref("selected_font_ayah", "me_quran"))) {
						return ayahFonts.get(i).typeface;
					}
				}
			}
		} catch (Exception e) {
			// Only an exception reaches this fallback. It adds me_quran to ayahFonts, stores it as
			// the selection and returns a fresh typeface loaded from the asset.
			ErrorLogger.log(e);
			ayahFonts.add(new FontItem("me_quran", Typeface.createFromAsset(appContext.getAssets(), "fonts/me_quran.ttf"), "arabic"));
			putPref("selected_font_ayah", "me_quran");
			return Typeface.createFromAsset(appContext.getAssets(), "fonts/me_quran.ttf");
		}
		return null;
	}

	/**
	 * get tafseer font style
	 * @return
	 */
	public static Typeface getTafseerTypeface() {
		try {
			// Same lookup as getAyahTypeface, without the null and empty guard; no match yields
			// null, and an exception falls back to adobe_arabic.
			for (int i=0; i < tafseerFonts.size(); i++) {
				if (tafseerFonts.get(i).name.equals(getStringPref("selected_font_tafseer", "adobe_arabic"))) {
					return tafseerFonts.get(i).typeface;
				}

			}
		} catch (Exception e) {
			ErrorLogger.log(e);
			tafseerFonts.add(new FontItem("adobe_arabic", Typeface.createFromAsset(appContext.getAssets(), "fonts/adobe_arabic.ttf"), "arabic_kurdi"));
			putPref("selected_font_tafseer", "adobe_arabic");
			return Typeface.createFromAsset(appContext.getAssets(), "fonts/adobe_arabic.ttf");
		}
		return null;
	}

	/**
	 * get saved location name
	 * @param alarms true: prayer times location, false: qibla location
	 * @return location name
	 */
	public static String getLocationName(boolean alarms) {
		String loc;
		// The prayer-times name is returned as stored. Only the qibla name is checked with
		// PrefsHelper.cityExists and replaced by the default when unknown.
		if (alarms) {
			loc = getStringPref("location_name_prayer", "Sulaymaniyah");
			return loc;
		} else {
			loc = getStringPref("location_name_qibla", "Sulaymaniyah");
		}
		return PrefsHelper.cityExists(loc) ? loc : "Sulaymaniyah";
	}

	/**
	 * get saved string value from shared preferences.
	 * @param PREF_KEY
	 * @param defaultValue
	 * @return shared preference value
	 */
	public static String getStringPref(String PREF_KEY, String defaultValue) {
		// Constructing an AppUtils here is what fills prefs lazily. If it is still null
		// afterwards, callers get null, not defaultValue.
		if (prefs == null) {
			new AppUtils(appContext);
		}
		if (prefs != null) {
			return prefs.getString(PREF_KEY, defaultValue);
		} else {
			return null;
		}

	}
	public static int getResourceId(String resPath, String name) {
		int resId = 0;
		try {
			// Builds a fully qualified name such as "<package>:drawable/background_image_05".
			// getIdentifier returns 0 when no such resource exists, and the same 0 is returned
			// after a logged exception.
			resId = appContext.getResources().getIdentifier(appContext.getPackageName() + ":" + resPath + "/" + name, null, null);
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		return resId;
	}
	public static Drawable getDrawable(int id) {
		return ResourceHelper.Drawables.getDrawable(appContext,  id);
	}
	public static int getDrawableId(String name) {
		return getResourceId("drawable", name);
	}
	public static int getColor(int id) {
		return ResourceHelper.getColor(appContext, id);
	}
	/**
	 * load font
	 * @param fontID
	 * @return typeface
	 */
	public static Typeface loadFont(int fontID) {
		return ResourcesCompat.getFont(appContext, fontID);
	}

	/**
	 * check if setting is true or false
	 * @param PREF_KEY
	 * @param defaultValue
	 * @return
	 */
	public static boolean getBooleanPref(String PREF_KEY, boolean defaultValue) {
		// Unlike the other getters there is no lazy construction, and a null prefs gives false
		// even when defaultValue is true.
		if (prefs != null) {
			return prefs.getBoolean(PREF_KEY, defaultValue);
		} else {
			return false;
		}
	}

	/**
	 * get application version name
	 * @return
	 */
	public static String getAppVersionName() {
		try {
			String packageName = appContext.getPackageName();
			PackageInfo packageInfo = null;
			packageInfo = appContext.getPackageManager().
                getPackageInfo(packageName, 0);
			return packageInfo.versionName;
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		return "";
	}

	/**
	 * get application version code
	 * @return
	 */
	public static long getAppVersionCode() {
		try {
			String packageName = appContext.getPackageName();
			PackageInfo packageInfo = null;
			packageInfo = appContext.getPackageManager().
                getPackageInfo(packageName, 0);
			// On Android P and later the full long version code is read; older releases only
			// expose the int versionCode. The method returns 1 if the package lookup fails.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				return packageInfo.getLongVersionCode();
			} else {
				return packageInfo.versionCode;
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		return 1;
	}
	
	/**
	 * check if battery optimization is disabled/ignored
	 * @return <b>true</b>: ignored battery optimization | <b>false</b>: not ignored battery optimization
	 */
	public static boolean isBatteryUnrestricted() {
		// Battery optimisation does not exist before Android M, so older devices count as
		// unrestricted; a failing PowerManager call also yields true.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
		   return true;
	
		try {
			PowerManager pwrm = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
			return pwrm.isIgnoringBatteryOptimizations(appContext.getPackageName());
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		return true;
	}

	/**
	 * check network connection and show a message when offline
	 * @return
	 */
	public static boolean checkOnlineOrNotify() {
		String msg = "\u0647\u06ce\u06b5\u06cc \u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5 !";
		return checkNetwork(msg);
	}
	
	/**
	 * check network connection
	 * @param msg, empty message will not show any alert
	 * @return true: available, false: not available
	 */
	public static boolean checkNetwork(final String msg) {
		ConnectivityManager connectionManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean isOnline = false;

		// Only the mobile and Wi-Fi network types are inspected, and each must be non-null and in
		// state CONNECTED; any other transport counts as offline.
		if ((connectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED)
		        || (connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)) {
			isOnline = true;
		}
		
		// An empty msg suppresses the alert. Otherwise the message is posted to the UI thread,
		// which requires appContext to be an Activity.
		if (!msg.isEmpty() && !isOnline) {
			((Activity) appContext).runOnUiThread(new Runnable() {
	
	            @Override
	            public void run() {
					MessageHelper.showMessage(msg);
	            }
	        });

		}
		return isOnline;
	}

	/**
	 * is Night mode enabled in settings or not
	 * @return
	 */
	public static boolean isNightMode() {
		return getBooleanPref("isNightEnabled", false);
	}

	public static boolean hasStoragePermission(){
		// From API 33 (TIRAMISU) this check reports granted without asking; older releases need
		// both the read and write external-storage permissions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
			return true;
		}else{
			return ResourceHelper.checkPermission(appContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ResourceHelper.checkPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
		}
	}

	/**
	 * open url in browser or app
	 * @param url
	 */
	public static void openUrl(String url) {
		appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * the id of a document from its stored path ("feedback/id")
	 */
	public static String toDocumentId(String path) {
		// Keeps the text after the last '/'. For "feedback/abc" it returns "abc", and a path with
		// no slash is returned whole because lastIndexOf gives -1 and -1 + 1 = 0.
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/**
	 * export backup to the backup directory
	 */

	public static boolean saveBackupFile() {
		try {
			// The JSON is built before any file work, so a failed build returns false without
			// touching the existing backup file.
			String str = buildBackupJson();
			if (str == null) {
				return false;
			}
            try {
                File folder = new File(BackupFiles.backupDirectory);
                folder.mkdirs();

                // Always the same file name inside BackupFiles.backupDirectory, so each export
                // overwrites the previous one; try-with-resources closes the writer even when
                // writing fails.
                File file = new File(folder.getAbsoluteFile() + "/tn_backup.hjs");
                try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
                    writer.write(str);
                }
                return true;
            } catch (Exception e) {
                MessageHelper.showMessage("\u0643\u06ce\u0634\u06d5\u06cc\u06d5\u0643 \u0695\u0648\u0648\u06cc\u062f\u0627\n" + e.getMessage());
                ErrorLogger.log(e);
            }
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		return false;
	}

	public static String buildBackupJson() {
		try {
			progress = 0;
            // The resulting JSON has the form {"event":[...], "notes":[...]} followed by optional
            // "tasbih", "books", "farmuda" and "zikr" arrays. Each optional section is added only
            // when its database handle is non-null, and each sits in its own try so a failure
            // there is logged while the others still run.
            QuranDbHelper.quranDb = QuranDbHelper.getDatabaseOr(QuranDbHelper.quranDb, "quran.db");
			ArrayList<TimeRecord> bookmarks = new ArrayList<>();
			bookmarks.addAll(QuranDbHelper.getAllEvents());
			final ArrayList<Ayah> noted = QuranDbHelper.getNotedVerses();
			// Held in a one-element array so the anonymous runnables can read it. It starts as
			// events plus notes and grows as each optional section is added, so the denominator
			// shown in the progress message can rise during the export.
			final int[] total = {bookmarks.size() + noted.size()};
			String str = "{\n";
			str += "  \"event\":[\n";
			for (int i = 0; i < bookmarks.size(); i++) {
				// The message is posted, not shown at once, and reads the static progress when it
				// runs, so it may display a later count than this iteration's.
				progress++;
				((Activity) appContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						DialogHelper.updateProgressMessage("\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5 [" + progress + "/" + total[0] + "]");
					}
				});
				// restoreBackup reads them back by these key names.
				str += String.format("    {\"surah\":%s, \"ayah\":%s, \"time\":%s, \"type\":%s}",
					toEnglishDigits(bookmarks.get(i).surah),
					toEnglishDigits(bookmarks.get(i).verse),
					toEnglishDigits(bookmarks.get(i).time),
					toEnglishDigits(bookmarks.get(i).type));
				// The comma goes only between entries, so an empty list gives "[\n]". A bookmark
				// with surah 2, verse 255, time 1000 and type 1 is written as {"surah":2,
				// "ayah":255, "time":1000, "type":1}.
				if (i != bookmarks.size() - 1) {
					str += ",";
				}
				str += "\n";
			}
			str += "],\n";
            str += "  \"notes\":[\n";
			for (int i = 0; i < noted.size(); i++) {
				progress++;
				((Activity) appContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						DialogHelper.updateProgressMessage("\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5 [" + progress + "/" + total[0] + "]");
					}
				});
				// Backslashes are doubled so that a note ending in one stays a valid string.
				// Both double and single quotes are removed and newlines become "<br>" so the note
				// fits inside a JSON string literal. restoreBackup turns "<br>" back into
				// newlines, but removed quotes are not restored.
				str += String.format("    {\"surah\":%s, \"ayah\":%s, \"note\":\"%s\"}",
					toEnglishDigits(noted.get(i).surah),
					toEnglishDigits(noted.get(i).ayah),
					noted.get(i).note.replace("\\", "\\\\").replaceAll("(\"|')", "").replaceAll("\n", "<br>"));
				// Worked example of the escaping above: a note  a"b\  followed by a newline is
				// written as  ab\\<br>.
				if (i != noted.size() - 1) {
					str += ",";
				}
				str += "\n";
			}
			// There is no comma or newline after this bracket; each optional section adds its own
			// ",\n" before its key, which keeps the JSON valid whether or not it appears.
			str += "]";
			try {
                // The prayer-times database is reopened through getDatabaseOr, which receives the
                // current handle; the section is written only when the result is non-null.
                QuranDbHelper.prayerTimesDb = QuranDbHelper.getDatabaseOr(QuranDbHelper.prayerTimesDb, "prayertimes.db");
				if (QuranDbHelper.prayerTimesDb != null) {
                    ArrayList<Event> ejabat = new ArrayList<>();
					ejabat.addAll(PrefsHelper.getTasbihsInProgress());
					// Grows the shared total before this section's progress messages are posted,
					// so they include its entries.
					total[0] += ejabat.size();
					str += ",\n";
					str += "  \"tasbih\":[\n";
					for (int i = 0; i < ejabat.size(); i++) {
						progress++;
						((Activity) appContext).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								DialogHelper.updateProgressMessage("\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5 [" + progress + "/" + total[0] + "]");
							}
						});
						// Field mapping: tasbih_id comes from start, count from end and time from
						// type. restoreBackup reads these keys back with the same meaning.
						str += String.format("    {\"tasbih_id\":%s, \"count\":%s, \"time\":%s}", toEnglishDigits(ejabat.get(i).start), toEnglishDigits(ejabat.get(i).end), toEnglishDigits(ejabat.get(i).type));
						if (i != ejabat.size() - 1) {
							str += ",";
						}
						str += "\n";
					}
					str += "]";
				}
				
				
			} catch (Exception e) {
				ErrorLogger.log(e);
			}
			try {
				QuranDbHelper.tnBooksDb = QuranDbHelper.getDatabaseOr(QuranDbHelper.tnBooksDb, "tn_books.db");
				if (QuranDbHelper.tnBooksDb != null) {
                    ArrayList<Book> kutub = new ArrayList<>();
					kutub.addAll(PrefsHelper.getBooksInProgress());
					total[0] += kutub.size();
					str += ",\n";
					str += "  \"books\":[\n";
					for (int i = 0; i < kutub.size(); i++) {
						progress++;
						((Activity) appContext).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								DialogHelper.updateProgressMessage("\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5 [" + progress + "/" + total[0] + "]");
							}
						});
						str += String.format("    {\"book\":\"%s\", \"fav_time\":%s, \"at_page\":%s}",
							toEnglishDigits(kutub.get(i).fileName),
							toEnglishDigits(kutub.get(i).favTime),
							toEnglishDigits(kutub.get(i).atPage));
						// The book file name is written inside quotes as a JSON string, while the
						// favourite time and page stay bare numbers.
						if (i != kutub.size() - 1) {
							str += ",";
						}
						str += "\n";
					}
					str += "]";
				}
			} catch (Exception e) {
				ErrorLogger.log(e);
			}
			try {
                QuranDbHelper.farmudaDb = QuranDbHelper.getDatabaseOr(QuranDbHelper.farmudaDb, "farmuda.db");
				if (QuranDbHelper.farmudaDb != null) {
                    ArrayList<Event> farmudas = new ArrayList<>();
					farmudas.addAll(AppHelpers.getFavorites());
					total[0] += farmudas.size();
					str += ",\n";
					str += "  \"farmuda\":[\n";
					for (int i = 0; i < farmudas.size(); i++) {
						progress++;
						((Activity) appContext).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								DialogHelper.updateProgressMessage("\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5 [" + progress + "/" + total[0] + "]");
							}
						});
						// farmuda_id comes from start and fav_time from timestamp; restoreBackup
						// passes these to AppHelpers.updateFavoriteTime.
						str += String.format("    {\"farmuda_id\":%s, \"fav_time\":%s}", toEnglishDigits(farmudas.get(i).start), toEnglishDigits(farmudas.get(i).timestamp));
						if (i != farmudas.size() - 1) {
							str += ",";
						}
						str += "\n";
					}
					str += "]";
				}
			} catch (Exception e) {
				ErrorLogger.log(e);
			}
			try {
				QuranDbHelper.prayerTimesDb = QuranDbHelper.getDatabaseOr(QuranDbHelper.prayerTimesDb, "prayertimes.db");
				if (QuranDbHelper.prayerTimesDb != null) {
                    ArrayList<Event> ejkar = new ArrayList<>();
					ejkar.addAll(PrefsHelper.getFavoriteAzkarChapters());
					total[0] += ejkar.size();
					str += ",\n";
					str += "  \"zikr\":[\n";
					for (int i = 0; i < ejkar.size(); i++) {
						progress++;
						((Activity) appContext).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								DialogHelper.updateProgressMessage("\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5 [" + progress + "/" + total[0] + "]");
							}
						});
						// The zikr favourites use the same id and fav_time layout as farmuda but
						// are read through PrefsHelper.
						str += String.format("    {\"zikr_id\":%s, \"fav_time\":%s}", toEnglishDigits(ejkar.get(i).start), toEnglishDigits(ejkar.get(i).timestamp));
						if (i != ejkar.size() - 1) {
							str += ",";
						}
						str += "\n";
					}
					str += "]";
				}
			} catch (Exception e) {
				ErrorLogger.log(e);
			}
			// Closes the top-level object. Any exception before this point shows an error message
			// and returns null, which saveBackupFile treats as failure.
			str += "\n}";
			return str;
		} catch (Exception e) {
			ErrorLogger.log(e);
			MessageHelper.showMessage("\u0643\u06ce\u0634\u06d5\u06cc\u06d5\u0643 \u0695\u0648\u0648\u06cc\u062f\u0627 \n" + e.getMessage());
			return null;
		}
	}

	/**
	 * restore a backup from the given json, or from the backup file when the json is empty
	 */
	public static boolean restoreBackup(String str) {
		try {
			// Fails only when there is no backup file and no JSON was passed in. A null str would
			// throw here and be reported by the catch at the end.
			if (!new File(BackupFiles.backupDirectory + "/tn_backup.hjs").exists() && str.isEmpty()) {
				return false;
			}
			progress = 0;
            if (str.isEmpty()) {
				// Lines are joined without separators. This is enough because the writer puts only
				// JSON whitespace between lines, and note newlines are stored as <br>.
				Scanner s = new Scanner(new File(BackupFiles.backupDirectory + "/tn_backup.hjs"));
				String _str = "";
				while (s.hasNextLine()){
					_str += s.nextLine();
				}
				s.close();
				str = _str;
			}

			// "event" and "notes" are required: a missing one throws, shows the error and returns
			// false. The four later sections are optional and stay null when absent.
			JSONObject jsonObject = new JSONObject(str);
			JSONArray jEvent = jsonObject.getJSONArray("event");
			JSONArray jNotes = jsonObject.getJSONArray("notes");
			JSONArray jTasbih = null;
			JSONArray jBooks = null;
			JSONArray jFarmuda = null;
			JSONArray jZikr = null;
			if (jsonObject.has("tasbih")) {
				jTasbih = jsonObject.getJSONArray("tasbih");
			}
			if (jsonObject.has("books")) {
				jBooks = jsonObject.getJSONArray("books");
			}
			if (jsonObject.has("farmuda")) {
				jFarmuda = jsonObject.getJSONArray("farmuda");
			}
			if (jsonObject.has("zikr")) {
				jZikr = jsonObject.getJSONArray("zikr");
			}

			// Only events and notes are counted, and only those two loops update the progress
			// message; later sections still advance progress without showing it.
			int total = jEvent.length() + jNotes.length();
			try {
                QuranDbHelper.quranDb = QuranDbHelper.getDatabaseOr(QuranDbHelper.quranDb, "quran.db");
                for (int i = 0; i < jEvent.length(); i++) {
					progress++;
					DialogHelper.updateProgressMessage("\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5 [" + progress + "/" + total + "]");
					try {
						// The time is read as text and parsed, so it accepts the bare number
						// written by buildBackupJson.
						long time = Long.parseLong( jEvent.getJSONObject(i).getString("time"));
						int surah = jEvent.getJSONObject(i).getInt("surah");
						int ayah = jEvent.getJSONObject(i).getInt("ayah");
						int type = jEvent.getJSONObject(i).getInt("type");
						// Each event has its own try, so one malformed entry is logged and skipped
						// while the rest continue.
						QuranDbHelper.insertEventIfAbsent(surah, ayah, type, time);
					} catch (Exception e) {
						ErrorLogger.log(e);
					}
				}
			} catch (Exception ignored){}
			try {
                // Unlike events, the whole notes loop shares one try, so the first bad note
                // silently stops all the notes after it.
                for (int i=0; i< jNotes.length(); i++) {
					progress++;
					DialogHelper.updateProgressMessage("\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5 [" + progress + "/" + total + "]");
					// Reverses the <br> substitution made on export; quotes removed during export
					// stay removed.
					String note = jNotes.getJSONObject(i).getString("note").replaceAll("<br>", "\n");
					int surah = jNotes.getJSONObject(i).getInt("surah");
					int ayah = jNotes.getJSONObject(i).getInt("ayah");
					QuranDbHelper.updateNote(surah, ayah, note);
				}
			} catch (Exception ignored) {}
			
			try {
				QuranDbHelper.prayerTimesDb = QuranDbHelper.getDatabaseOr(QuranDbHelper.prayerTimesDb, "prayertimes.db");
				if (jTasbih != null && jTasbih.length() > 0) {
					for (int i=0; i<jTasbih.length(); i++) {
						progress++;
						try {
							// The counter is reset first so the restored count replaces the
							// current value instead of adding to it.
							PrefsHelper.resetTasbih(jTasbih.getJSONObject(i).getInt("tasbih_id"));
							PrefsHelper.incrementTasbih(jTasbih.getJSONObject(i).getInt("tasbih_id"), jTasbih.getJSONObject(i).getInt("count"), jTasbih.getJSONObject(i).getInt("time"));
						} catch (Exception e) {
							ErrorLogger.log(e);
						}
						
					}
					
				}
				
			} catch (Exception ignored) {}
			try {
				QuranDbHelper.tnBooksDb = QuranDbHelper.getDatabaseOr(QuranDbHelper.tnBooksDb, "tn_books.db");
				if (jBooks != null && jBooks.length() > 0) {
					for (int i=0; i<jBooks.length(); i++) {
						progress++;
						ContentValues cv = new ContentValues();
						cv.put("at_page", jBooks.getJSONObject(i).getInt("at_page"));
						cv.put("fav_time", jBooks.getJSONObject(i).getLong("fav_time"));
						int at_page = jBooks.getJSONObject(i).getInt("at_page");
						long fav_time = jBooks.getJSONObject(i).getLong("fav_time");
						String uniqueText = jBooks.getJSONObject(i).getString("book");
						try {
                            QuranDbHelper.tnBooksDb = QuranDbHelper.getDatabaseOr(QuranDbHelper.tnBooksDb, "tn_books.db");
                            // Matches rows of book_data whose unique_text equals the backed-up
                            // "book" value and overwrites at_page and fav_time; books that have no
                            // row are left unchanged.
                            QuranDbHelper.tnBooksDb.update("book_data", cv, "unique_text=?", new String[] {uniqueText});
						} catch (Exception e) {
							ErrorLogger.log(e);
						}
						
					}
					
				}
				
			} catch (Exception e) {
				ErrorLogger.log(e);
			}
			try {
                QuranDbHelper.farmudaDb = QuranDbHelper.getDatabaseOr(QuranDbHelper.farmudaDb, "farmuda.db");
				if (jFarmuda != null && jFarmuda.length() > 0) {
					for (int i=0; i<jFarmuda.length(); i++) {
						progress++;
						int start = jFarmuda.getJSONObject(i).getInt("farmuda_id");
						long time = jFarmuda.getJSONObject(i).getLong("fav_time");
						// The stored favourite time for farmuda id start is replaced with the
						// backed-up value.
						AppHelpers.updateFavoriteTime(time, start);
					}
					
				}
				
			} catch (Exception e) {
				ErrorLogger.log(e);
			}
			try {
				QuranDbHelper.prayerTimesDb = QuranDbHelper.getDatabaseOr(QuranDbHelper.prayerTimesDb, "prayertimes.db");
				if (jZikr != null && jZikr.length() > 0) {
					for (int i=0; i<jZikr.length(); i++) {
						progress++;
						int start = jZikr.getJSONObject(i).getInt("zikr_id");
						long time = jZikr.getJSONObject(i).getLong("fav_time");
						PrefsHelper.updateAzkarFavTime(time, start);
					}
				}
			} catch (Exception e) {
				ErrorLogger.log(e);
			}
			((Activity) appContext).runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	            }
	        });
			// Unlike buildBackupJson, this method calls DialogHelper.updateProgressMessage
			// directly on the calling thread.
			return true;
		} catch (Exception e) {
			MessageHelper.showMessage("\u0643\u06ce\u0634\u06d5\u06cc\u06d5\u0643 \u0695\u0648\u0648\u06cc\u062f\u0627\n" + e.getMessage());
			ErrorLogger.log(e);
		}
		return false;
	}

	/**
	 * put preference
	 * @param key, value
	 */
	public static void putPref(String key, Object value) {
		if (prefs == null) {
			new AppUtils(appContext);
		}
		if (prefs != null) {
			// Dispatches on the runtime type: Integer, String, Long, Boolean and Float are stored,
			// and any other type, including null, is ignored without notice.
			if (value instanceof Integer) {
				// commit() writes synchronously and blocks until the value is persisted, so a read
				// right after the call sees it on disk.
				prefs.edit().putInt(key, (Integer) value).commit();
			} else if (value instanceof String) {
				prefs.edit().putString(key, value.toString()).commit();
			} else if (value instanceof Long) {
				prefs.edit().putLong(key, (Long) value).commit();
			} else if (value instanceof Boolean) {
				prefs.edit().putBoolean(key, (Boolean) value).commit();
			} else if (value instanceof Float) {
				prefs.edit().putFloat(key, (Float) value).commit();
			}
		} else {
			new AppUtils(appContext);
			putPref(key, value);
		}
	}

	public static void removePref(String key) {
		// Uses prefs directly with no lazy construction, so it requires prefs to be set already.
		if (prefs.contains(key)) {
			prefs.edit().remove(key).commit();
		}
	}

	/**
	 * pick one of the page animations at random
	 * @return
	 */
	public static RandomAnimation createRandomAnimation() {
		// nextInt(12) yields 0 to 11. Animation5 is returned for both 4 (argument 0) and 11
		// (argument 1), so it is picked 2 times in 12, while every other class is picked 1 time in
		// 12.
		switch (new Random().nextInt(12)) {
			case 0:
				return new Animation1();
			case 1:
				return new Animation2();
			case 2:
				return new Animation3();
			case 3:
				return new Animation4();
			case 4:
				return new Animation5(0);
			case 5:
				return new Animation6();
			case 6:
				return new Animation7();
			case 7:
				return new Animation8();
			case 8:
				return new Animation9();
			case 9:
				return new Animation10();
			case 10:
				return new Animation11();
			case 11:
				return new Animation5(1);
			default:
				return new Animation11();
		}
	}

	/**
	 * return selected integer preference
	 * @param key
	 * @return
	 */
	public static int getIntPref(final int defaultValue, final String key) {
		// The default comes first and the key second, the reverse of getStringPref. It returns -1
		// rather than the default when prefs cannot be created.
		if (prefs == null) new AppUtils(appContext);
		if (prefs != null) {
			return prefs.getInt(key, defaultValue);
		}
		return -1;
	}

	/**
	 * return selected long preference
	 * @param key
	 * @return
	 */
	public static long getLongPref( final long defaultValue, final String key) {
		if (prefs == null) new AppUtils(appContext);
		if (prefs != null) {
			return prefs.getLong(key, defaultValue);
		}
		return -1;
	}

	/**
	 * A value of 1 is used when the user has not chosen a repeat count.
	 */
	public static int getAyahRepeater() {
		return getIntPref(1, "ayah_repeater");
	}

	/**
	 * check if ACTION_MANAGE_OVERLAY_PERMISSION is granted or not for android 6.0 and above
	 * @return boolean
	 */
	public static boolean canDrawOverlay() {
		try {
			// Only Android M and later have the overlay permission check; older releases and a
			// failing check both report true.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(appContext)) {
				return false;
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		return true;
	}

	public static void restartActivity() {
		restartActivityWithAyah(appContext, -1);
	}

	public static void restartActivityWithAyah(Context ctx, int ayah) {
		Activity activity = (Activity) ctx;
		// Reuses the activity's own launch intent, so its existing extras survive the restart and
		// selected_ayah is added to or overwrites them.
		Intent intent = activity.getIntent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		if (ayah != -1) {
			intent.putExtra("selected_ayah", ayah);
		}
		// Calling overridePendingTransition(0, 0) both before and after finish(), together with
		// FLAG_ACTIVITY_NO_ANIMATION, suppresses the close and open animations.
		activity.overridePendingTransition(0, 0);
		activity.finish();
		activity.overridePendingTransition(0, 0);
		ctx.startActivity(intent);
	}

	public static void copyToClipboard(String text, boolean showMess) {
		ClipboardManager clipboard = (ClipboardManager)
		appContext.getSystemService(Context.CLIPBOARD_SERVICE);
		// The text is trimmed before copying, so leading and trailing whitespace never reaches the
		// clipboard.
		ClipData clip = ClipData.newPlainText("Copied Text", text.trim());
		clipboard.setPrimaryClip(clip);
		if (showMess) {
			Drawable icon = ResourceHelper.Drawables.getDrawable(appContext, R.drawable.ic_copy);
			MessageHelper.showMessageWithIcon(ResourceHelper.getColor(appContext, R.color.colorBlueChosen),
					icon, "\u0643\u06c6\u067e\u06cc \u0643\u0631\u0627");
		}
	}

	/**
	 * set view background tint
	 * @param color
	 * @param views
	 */
	public static void setBackgroundTint(int color, View... views) {
		Context ctx = appContext;
		for (int i=0; i < views.length; i++) {
			// color is a color resource id resolved through getColorStateList, unlike
			// setBackgroundColorFilter, which takes an ARGB color value.
			views[i].setBackgroundTintList(ctx.getResources().getColorStateList(color));
		}
	}

	public static void setTextColor(int color, TextView textView) {
		textView.setTextColor(color);
	}

	/**
	 * Applies the stored night-mode choice to the app's theme.
	 */
	public static void applySettings() {
		AppCompatDelegate.setDefaultNightMode(isNightMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
	}
	/**
	 * set view background color filter
	 * @param color
	 * @param views
	 */
	public static void setBackgroundColorFilter(int color, View... views) {
		for (int i=0; i < views.length; i++) {
				// SRC_IN paints the whole background in the given color, keeping only the
				// drawable's alpha shape; a view with no background makes this throw.
				views[i].getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
		}
	}

	/**
	 * animate views with alpha animation from 0 to alpha value
	 * @param alpha
	 * @param duration
	 * @param views
	 */
	public static void animateViews(float alpha, long duration, View ... views) {
		// Posts one AlphaAnimationTask per view to the UI thread; if posting fails for one view,
		// the failure is logged and the remaining views are still handled.
		for (int i=0; i < views.length; i++) {
			View ch = views[i];
			try {
				((Activity) appContext).runOnUiThread(new AlphaAnimationTask(ch, alpha, duration));
			} catch(Exception e) {
				ErrorLogger.log(e);
			}
		}
	}

	/**
	 * toggle tagged content views and rotate the collapse icons
	 * @param LL
	 */
	public static void toggleCollapsibles(final ViewGroup LL) {
		for (int i = 0; i < LL.getChildCount(); ++i) {
			View nextChild = LL.getChildAt(i);
			if (nextChild instanceof ViewGroup) {
				// Only ViewGroups whose tag text contains "content" are toggled. GONE becomes
				// VISIBLE, and both VISIBLE and INVISIBLE become GONE.
				if (nextChild.getTag() != null && nextChild.getTag().toString().contains("content")) {
					if (nextChild.getVisibility() == View.GONE) {
						nextChild.setVisibility(View.VISIBLE);
					} else {
						nextChild.setVisibility(View.GONE);
					}
				}
				// Recursion enters every ViewGroup, including ones just toggled, so nested content
				// groups flip too and calling this twice restores the original state.
				toggleCollapsibles((ViewGroup) nextChild);
			} else if (nextChild instanceof ImageView && nextChild.getTag() != null && nextChild.getTag().toString().contains("collapse_image")) {
				// Tagged icons flip between 0 and 180 degrees; any other rotation, for example 90,
				// is set to 180.
				if (nextChild.getRotation() == 180) {
					nextChild.setRotation(0);
				} else {
					nextChild.setRotation(180);
				}
			}

		}
	}

	/**
	 * share bitmap on social sharing or show toast
	 * @param bitmap
	 * @param showToast
	 * @param showSharer
	 */
	public static void shareBitmap(Bitmap bitmap, boolean showToast, boolean showSharer) {
		try {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("image/png");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, "#\u062a\u06d5\u0641\u0633\u06cc\u0631\u06cc_\u0646\u0648\u0648\u0631\n" + playStoreUrl);
			Context inContext = appContext;
			Uri retUri = null;
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
				// The image is inserted into MediaStore under a title ending in the current time
				// in milliseconds, so repeated shares get distinct titles; the returned string is
				// parsed as the share URI.
				String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), bitmap, "TafseeriNoor_" + System.currentTimeMillis(), null);
				retUri = Uri.parse(path);
			} catch (Exception e) {
				ErrorLogger.log(e);
			}
			// If the insert failed, retUri is still null and the intent goes out without an image
			// stream.
			sharingIntent.putExtra(Intent.EXTRA_STREAM, retUri);
			if (showToast) {
				MessageHelper.showLongMessage("\u0648\u06ce\u0646\u06d5\u0643\u06d5 \u0632\u06cc\u0627\u062f\u0643\u0631\u0627 \u0628\u06c6 \u06af\u06d5\u0644\u06d5\u0631\u06cc \u0648\u06ce\u0646\u06d5\u0643\u0627\u0646.");
			}
			if (showSharer) {
				appContext.startActivity(Intent.createChooser(sharingIntent, "\u062a\u06d5\u0641\u0633\u06cc\u0631\u06cc \u0646\u0648\u0648\u0631"));
			}
			// Set whenever the outer block completes, including when the MediaStore insert failed,
			// because that failure is caught inside.
			DialogUtils.imageSaved = true;
		} catch (Exception e) {
			Log.e("HAX", "", e);
		}

	}

	/**
	 * capture the view group as a bitmap and share it
	 * @param group
	 * @param showToast
	 * @param showSharer
	 */
	public static void shareViewScreenshot(ViewGroup group, boolean showToast, boolean showSharer) {
		group.invalidate();
		group.setDrawingCacheEnabled(true);
		group.buildDrawingCache();
		Bitmap bitmap;
		// For a ScrollView the bitmap is sized to its first child, so the full scrolled content is
		// drawn rather than only the visible part.
		if (group instanceof ScrollView) {
			ViewGroup scrollView = group;
			int height = scrollView.getChildAt(0).getHeight();
			bitmap = Bitmap.createBitmap(scrollView.getChildAt(0).getWidth(), height, Bitmap.Config.ARGB_8888);
			group.draw(new Canvas(bitmap));
		} else {
			// Other groups use the drawing cache built above, which covers only the group's own
			// measured size.
			bitmap = group.getDrawingCache();
		}
		shareBitmap(bitmap, showToast, showSharer);
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		// A BitmapDrawable's own bitmap is returned as is, so drawing on the result changes the
		// drawable.
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			if (bitmapDrawable.getBitmap() != null) {
				return bitmapDrawable.getBitmap();
			}
		}
		Bitmap bitmap;
		// Drawables without an intrinsic size, which report -1, get a 1x1 bitmap, so they reduce
		// to a single pixel of their content.
		if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		} else {
			bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		}
		Canvas canvas = new Canvas(bitmap);
		// Setting the bounds resizes the passed drawable itself, and that change persists after
		// this call.
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * delay an action and run on UI thread
	 * @param duration
	 * @param callback
	 */
	public static void runAfterDelay(int duration, final ActionCallback callback) {
		// new Handler() binds to the calling thread's Looper, so the callback runs on the caller's
		// thread after duration milliseconds, which is the UI thread only when called from it.
		new Handler().postDelayed(new Runnable() {
		    @Override
		    public void run() {
		        callback.onAction();
		    }
		}, duration);
	}

	/**
	 * register a global layout listener on the layout with the provided actionCallback
	 * @param layout
	 * @param actionCallback
	 */
	public static void onLayoutReady(final ViewGroup layout, final ActionCallback actionCallback) {
		layout.getViewTreeObserver().addOnGlobalLayoutListener(new OneShotLayoutListener(layout, actionCallback));
	}

	/**
	 * A single 50 ms pulse.
	 */
	public static void vibrate() {
		((Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50L);
	}

	/**
	 * The pattern waits 0 ms, vibrates 50 ms, pauses 100 ms and vibrates 50 ms again; -1 means it
	 * does not repeat.
	 */
	public static void vibrateTwice() {
		((Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(new long[] {0L, 50L, 100L, 50L}, -1);
	}

	/**
	 * Adds 0.5 before truncating, which rounds to the nearest pixel; at density 2.75, 10 dp gives
	 * 27.5 + 0.5 = 28.
	 */
	public static int dpToPx(float dp) {
		return (int) (dp * appContext.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * applyDimension gives the exact product and the cast truncates, so at density 2.75, 10 dp
	 * gives 27, one less than dpToPx.
	 */
	public static int dpToPixels(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, appContext.getResources().getDisplayMetrics());
	}

	/**
	 * user interface show case sequence. spot light view
	 * 	@param targetView, titleText, detailText
	 * @return
	 */
	public static ShowcaseSequence createTooltip(View targetView, String titleText, String detailText) {
		// Colors are assigned as resource ids, not resolved color values.
		ShowcaseSequence tooltip = new ShowcaseSequence(targetView, titleText, detailText);
		tooltip.titleSize = 26;
		tooltip.textSize = 16;
		tooltip.dismissOnTouch = false;
		tooltip.titleColor = R.color.colorWhiteLight;
		tooltip.textColor = R.color.colorWhiteLight;
		Typeface typeface = ResourcesCompat.getFont(appContext, R.font.nrt_bold);
		// Throws instead of returning, unlike createTooltipWithDrawable, which catches the same
		// exception and returns null.
		if (typeface == null) {
			throw new IllegalArgumentException("Cannot use a null typeface");
		}
		tooltip.titleTypeface = typeface;
		tooltip.textTypeface = typeface;
		tooltip.circleColor = R.color.colorBlackDark;
		tooltip.radius = 60;
		return tooltip;
	}

	/**
	 * user interface show case sequence. spot light view
	 * 	@param targetView, titleText, detailText
	 * @return
	 */
	public static ShowcaseSequence createTooltipWithDrawable(View targetView, String titleText, String detailText, Drawable illustration) {
		try {
			ShowcaseSequence tooltip = new ShowcaseSequence(targetView, titleText, detailText);
			tooltip.titleSize = 26;
			tooltip.titleColor = R.color.colorWhiteLight;
			tooltip.textSize = 16;
			tooltip.setIcon(illustration);
			tooltip.dismissOnTouch = false;
			tooltip.titleColor = R.color.colorWhiteLight;
			tooltip.textColor = R.color.colorWhiteLight;
			Typeface typeface = ResourcesCompat.getFont(appContext, R.font.nrt_bold);
			if (typeface == null) {
				throw new IllegalArgumentException("Cannot use a null typeface");
			}
			tooltip.titleTypeface = typeface;
			tooltip.textTypeface = typeface;
			tooltip.circleColor = R.color.colorBlackDark;
			tooltip.radius = 60;
			return tooltip;
		}catch (Exception e){
			ErrorLogger.log(e);
		}
		return null;
	}

	/**
	 * user interface show case sequence. spot light view
	 * 	@param targetView, titleText, detailText
	 * @return
	 */
	public static GuideItem createDialogButton(Rect targetView, String titleText, String detailText, Drawable illustration) {
		GuideItem dialogButton = new GuideItem(titleText, detailText);
		// Positions the guide on a given rectangle instead of a view. Like createTooltip, it
		// throws when the bold font cannot be loaded.
		dialogButton.bounds = targetView;
		dialogButton.titleSize = 26;
		dialogButton.setIcon(illustration);
		dialogButton.textSize = 16;
		dialogButton.dismissOnTouch = false;
		dialogButton.titleColor = R.color.colorWhiteLight;
		dialogButton.textColor = R.color.colorWhiteLight;
		Typeface typeface = ResourcesCompat.getFont(appContext, R.font.nrt_bold);
		if (typeface == null) {
			throw new IllegalArgumentException("Cannot use a null typeface");
		}
		dialogButton.titleTypeface = typeface;
		dialogButton.textTypeface = typeface;
		dialogButton.circleColor = R.color.colorBlackDark;
		dialogButton.radius = 60;
		return dialogButton;
	}

	/**
	 * set the drawable on the right side of the text view
	 * @param rightDrawableRes
	 * @param textView
	 */
	public static void setRightDrawable(TextView textView, int rightDrawableRes) {
		setDrawableByPosition(rightDrawableRes, "right", textView);
	}

	/**
	 * set the drawable on the given side of the text view; unknown positions use the right side
	 * @param drawableRes
	 * @param position
	 * @param textView
	 */
    public static void setDrawableByPosition(int drawableRes,
    String position, TextView textView) {
        try {
			// Only the lowercased first letter counts, so "Left", "l" and "LEFT" all mean left. An
			// empty position throws inside the try and nothing is set.
			position = position.toLowerCase().substring(0, 1);
			int right = 0, left = 0, top = 0, bottom = 0;

			// A 0 id on a side means no drawable there. Unknown letters, such as "e" from "end",
			// fall through to the right side.
			switch (position) {
				case "l":
					left = drawableRes;
					break;
				case "t":
					top = drawableRes;
					break;
				case "b":
					bottom = drawableRes;
					break;
				case "r":
				default:
					right = drawableRes;
					break;
			}
			if (textView instanceof TextView) {
				textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
			} else if (textView instanceof Button) {
				((Button) textView).setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
			} else if (textView instanceof CheckBox) {
				((CheckBox) textView).setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
			} else if (textView instanceof RadioButton) {
				((RadioButton) textView).setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
			}
		} catch (Exception ignored) {}
	}

	public static String stripDiacritics(String query) {
		// Removes code points one at a time with literal single-character patterns. This block
		// covers U+0610 to U+061A, and the next covers U+06D6 to U+06ED, the Arabic extended
		// marks.
		query = query.replaceAll("\u0610", "");
		query = query.replaceAll("\u0611", "");
		query = query.replaceAll("\u0612", "");
		query = query.replaceAll("\u0613", "");
		query = query.replaceAll("\u0614", "");
		query = query.replaceAll("\u0615", "");
		query = query.replaceAll("\u0616", "");
		query = query.replaceAll("\u0617", "");
		query = query.replaceAll("\u0618", "");
		query = query.replaceAll("\u0619", "");
		query = query.replaceAll("\u061A", "");

		query = query.replaceAll("\u06D6", "");
		query = query.replaceAll("\u06D7", "");
		query = query.replaceAll("\u06D8", "");
		query = query.replaceAll("\u06D9", "");
		query = query.replaceAll("\u06DA", "");
		query = query.replaceAll("\u06DB", "");
		query = query.replaceAll("\u06DC", "");
		query = query.replaceAll("\u06DD", "");
		query = query.replaceAll("\u06DE", "");
		query = query.replaceAll("\u06DF", "");
		query = query.replaceAll("\u06E0", "");
		query = query.replaceAll("\u06E1", "");
		query = query.replaceAll("\u06E2", "");
		query = query.replaceAll("\u06E3", "");
		query = query.replaceAll("\u06E4", "");
		query = query.replaceAll("\u06E5", "");
		query = query.replaceAll("\u06E6", "");
		query = query.replaceAll("\u06E7", "");
		query = query.replaceAll("\u06E8", "");
		query = query.replaceAll("\u06E9", "");
		query = query.replaceAll("\u06EA", "");
		query = query.replaceAll("\u06EB", "");
		query = query.replaceAll("\u06EC", "");
		query = query.replaceAll("\u06ED", "");

		// U+0640 is the Arabic tatweel (kashida), a stretching character with no letter value.
		query = query.replaceAll("\u0640", "");

		// U+064B to U+065F are the Arabic combining vowel and shadda marks.
		query = query.replaceAll("\u064B", "");
		query = query.replaceAll("\u064C", "");
		query = query.replaceAll("\u064D", "");
		query = query.replaceAll("\u064E", "");
		query = query.replaceAll("\u064F", "");
		query = query.replaceAll("\u0650", "");
		query = query.replaceAll("\u0651", "");
		query = query.replaceAll("\u0652", "");
		query = query.replaceAll("\u0653", "");
		query = query.replaceAll("\u0654", "");
		query = query.replaceAll("\u0655", "");
		query = query.replaceAll("\u0656", "");
		query = query.replaceAll("\u0657", "");
		query = query.replaceAll("\u0658", "");
		query = query.replaceAll("\u0659", "");
		query = query.replaceAll("\u065A", "");
		query = query.replaceAll("\u065B", "");
		query = query.replaceAll("\u065C", "");
		query = query.replaceAll("\u065D", "");
		query = query.replaceAll("\u065E", "");
		query = query.replaceAll("\u065F", "");

		// U+0670 is the superscript alef; after this every listed mark is gone and the base
		// letters are untouched.
		query = query.replaceAll("\u0670", "");

		return query;
	}
	public static String normalizeArabicKaf(String str) {
		// Maps U+06A9 to U+0643 and U+06CC to U+064A, so text typed with either letter variant
		// compares equal.
		return str.replaceAll("\u06a9", "\u0643").replaceAll("\u06cc", "\u064a");
	}
	public static String normalizeKurdishHeh(String str) {
		// Each U+06D5 becomes two characters, U+0647 followed by the zero-width non-joiner U+200C,
		// so the result can be longer than the input; U+06A9 is also mapped to U+0643.
		return str.replaceAll("\u06d5", "\u0647\u200c").replaceAll("\u06a9", "\u0643");
	}

	/**
	 * @param key
	 * @return the matching value from the main activity's list, or empty if not found
	 */
	public static String getNameByKey(String key) {
		// Linear scan over MainActivity.surahs comparing uniqueTitle; the first match wins, and ""
		// means no match.
		for (int i = 0; i < MainActivity.surahs.size(); i++) {
			if (MainActivity.surahs.get(i).uniqueTitle.equals(key)) {
				return MainActivity.surahs.get(i).name;
			}
		}
		return "";
	}

	public static String toArabicDigits(Object value) {
		// Maps ASCII 0 to 9 onto U+0660 to U+0669. Replacing in any order is fine because no
		// output character is an ASCII digit; for example 12 becomes U+0661 U+0662.
		return value.toString().replaceAll("1", "\u0661").replaceAll("2", "\u0662").replaceAll("3", "\u0663").replaceAll("4", "\u0664").replaceAll("5", "\u0665").replaceAll("6", "\u0666").replaceAll("7", "\u0667").replaceAll("8", "\u0668").replaceAll("9", "\u0669").replaceAll("0", "\u0660");
	}
	public static String toEnglishDigits(Object value) {
		// Converts both Arabic-Indic (U+0660 to U+0669) and Extended Arabic-Indic (U+06F0 to
		// U+06F9) digits to ASCII, leaving other characters alone; for example U+0661 U+06F2
		// becomes "12".
		return value.toString().replaceAll("\u0661", "1").replaceAll("\u0662", "2").replaceAll("\u0663", "3").replaceAll("\u0664", "4").replaceAll("\u0665", "5").replaceAll("\u0666", "6").replaceAll("\u0667", "7").replaceAll("\u0668", "8").replaceAll("\u0669", "9").replaceAll("\u0660", "0").toString().replaceAll("\u06f1", "1").replaceAll("\u06f2", "2").replaceAll("\u06f3", "3").replaceAll("\u06f4", "4").replaceAll("\u06f5", "5").replaceAll("\u06f6", "6").replaceAll("\u06f7", "7").replaceAll("\u06f8", "8").replaceAll("\u06f9", "9").replaceAll("\u06f0", "0").toString();
	}

	/**
	 * @param text
	 * @return the text wrapped in a gray html font tag
	 */
	public static String formatGrayHtml(String text) {
		// Surrounds the text with spaces inside the tag; "x" becomes <font color="#808080"> x
		// </font>.
		return String.format("<font color=\"%s\"> %s </font>", "#808080", text);
	}

	/**
	 * darken a color by lowering its HSV value
	 * @param color
	 * @param percent
	 * @return
	 */
	public static int darkenColor(int color, float percent) {
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		// Scales the HSV value (brightness) by (1 - percent/100); with percent 20, a value of 0.5
		// becomes 0.4. Hue and saturation are kept.
		hsv[2] = (1.0f - percent / 100.0f) * hsv[2];
		// HSVToColor with only the hsv array produces a fully opaque color, so any alpha in the
		// input is dropped.
		return Color.HSVToColor(hsv);
	}

	/**
	 *
	 * @param size
	 * @return file size of calculated bytes size to sub
	 */
	public static String formatFileSize(long size) {
	    String hrSize = null;

		// "#.##" keeps at most two decimals and drops trailing zeros, and it formats in the
		// default locale.
		NumberFormat df = new DecimalFormat("#.##"); 
	    double b = size;
	    double k = b/1024.0;
	    double m = b/1048576.0;
	    double g = b/1073741824.0;
	    double t = b/1099511627776.0;

	    // Picks the largest binary unit that gives at least 1. For example 1536 gives 1536/1024 =
	    // 1.5, so "1.5 KB", while 500 stays "500 Bytes".
	    if ( t>=1.0 ) {
	        hrSize = df.format(t).concat(" TB");
	    } else if ( g>=1.0 ) {
	        hrSize = df.format(g).concat(" GB");
	    } else if ( m>=1.0 ) {
	        hrSize = df.format(m).concat(" MB");
	    } else if ( k>=1.0 ) {
	        hrSize = df.format(k).concat(" KB");
	    } else {
	        hrSize = df.format(size).concat(" Bytes");
	    }

	    return hrSize;
	}

	/**
	 * total device memory
	 * @param unit empty: readable size with unit, otherwise one of byte, kb, mb, gb, tb
	 * @return formatted size, empty for an unknown unit
	 */
	public static String formatTotalMemory(String unit) {
		Context ctx = appContext;
		String result;
		try {
			ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
			// memoryInfo.totalMem is the device's total RAM as reported by ActivityManager, in
			// bytes.
			activityManager.getMemoryInfo(memoryInfo);
			NumberFormat df = new DecimalFormat("#.##");
			long totalMem = memoryInfo.totalMem;
			double b = totalMem;
			double k = b / 1024.0;
			double m = b / 1048576.0;
			double g = b / 1073741824.0;
			double t = b / 1099511627776.0;
			// An empty unit picks the largest fitting unit as formatFileSize does; otherwise the
			// unit name is matched case-insensitively and the number is returned without a suffix.
			if (unit.isEmpty()) {
				if (t >= 1.0) {
					result = df.format(t).concat(" TB");
				} else if (g >= 1.0) {
					result = df.format(g).concat(" GB");
				} else if (m >= 1.0) {
					result = df.format(m).concat(" MB");
				} else if (k >= 1.0) {
					result = df.format(k).concat(" KB");
				} else {
					result = df.format(totalMem).concat(" Bytes");
				}
			} else if (unit.equalsIgnoreCase("byte")) {
				result = df.format(totalMem);
			} else if (unit.equalsIgnoreCase("kb")) {
				result = df.format(k);
			} else if (unit.equalsIgnoreCase("mb")) {
				result = df.format(m);
			} else if (unit.equalsIgnoreCase("gb")) {
				result = df.format(g);
			} else if (unit.equalsIgnoreCase("tb")) {
				result = df.format(t);
			} else {
				result = "";
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
			result = "";
		}
		// A locale may format with the Arabic decimal separator U+066B and non-ASCII digits; both
		// are turned into "." and ASCII digits, so a value such as three and a half always comes
		// out as "3.5".
		return toEnglishDigits(result.replaceAll("\u066b", "\\."));
	}

	public static void loadBackgroundImages(){
		backgroundImages.clear();
		// Index 0 always holds an entry with a null name, placed before any real image.
		backgroundImages.add(new ImageItem(null));
		// Counts down, so the images follow the null entry in the order 68 to 1; numbers with no
		// drawable are skipped.
		for (int i=68; i>=1; i--){
			try {
				// noinspection StringFormatMatches
				String name = AppUtils.toEnglishDigits(String.format("background_image_%02d", i));
				// getDrawableId returns 0 for a missing resource, so only images that exist are
				// added.
				if (getDrawableId(name) != 0) {
					backgroundImages.add(new ImageItem(name));
				}
			}catch (Exception e){
				Log.e("HAX", "", e);
			}
		}
	}
}
