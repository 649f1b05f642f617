/*
 * Runs one tasbih counting screen. The plus and minus buttons feed addCount, which updates the
 * stored record, the session count, a remote write, vibration and click sound, then refreshes the
 * labels through updateUi. The current tasbihId, the session counterValue, the label views and the
 * timer flag are static, so the separate listener and callback classes can read and reset them
 * without a reference to the activity. onCreate must assign the views and AppUtils.appContext
 * before any updateUi call. The options menu toggles four preferences that addCount reads on every
 * count.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dev.hazhanjalal.tafseerinoor.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import app.support.PrefsHelper;
import app.db.FirebaseServices;
import app.handlers.TasbihTimerTask;
import guide.GuideItem;
import guide.GuideBuilder;
import app.logging.ErrorLogger;
import app.prayer.Event;
import app.util2.AppUtils;

import ru.katso.livebutton.LiveButton;

public class TasbihOpenedActivity extends AppCompatActivity {
    /**
     * Both buttons route through addCount, the plus button with +1 and the minus button with -1.
     */
    public LiveButton incrementButton, decrementButton;
    public static ImageView backgroundImageView;
    public static TextView counterTextView, timeTextView, sessionCounterTextView, zikrTextView;
    /**
     * Set once addCount starts a TasbihTimerTask thread, so later counts start no other. onCreate,
     * onPause and the reset callback clear it, and the next count then starts a fresh thread.
     */
    public static boolean threadStarted;
    /**
     * Id of the tasbih on screen, read by the reset and set-count callbacks and used in the
     * session-count key: with id 1, the fallback when the intent has none, the key is
     * tasbih_1_counter_value.
     */
    public static int tasbihId = 1;
    /**
     * Session count for this tasbih, persisted under that key so it is restored when the screen
     * reopens. It is not clamped, so a decrement from 0 gives -1.
     */
    public static long counterValue;
    public String tasbihTitle = "";
    public ImageView toImageView;

    /**
     * Applies a signed step in a fixed order: start the timer thread on the first count, update
     * the stored record, the session count and its preference, send the remote write, give
     * feedback, and refresh the labels last so they show the new values.
     */
    public static void addCount(int count) {
        if (!threadStarted) {
            threadStarted = true;
            new Thread(new TasbihTimerTask()).start();
        }

        // updateUi takes the total and the time from PrefsHelper.getTasbih, not from counterValue.
        // counterValue only feeds the session label.
        PrefsHelper.incrementTasbih(tasbihId, count, 0);

        counterValue += count;
        // Written under the same key that onCreate reads and the reset callback zeroes.
        AppUtils.putPref("tasbih_" + tasbihId + "_counter_value", counterValue);

        // Only positive steps are sent, so a decrement changes local counts but issues no remote
        // write.
        if (count > 0) {
            try {
                //saving
                HashMap<String, Object> updates = new HashMap<>();
                // The overall key and the per-tasbih key carry the same step, widened to long.
                updates.put("total_tasbihat", new da.k_2.d_2((long) count));
                updates.put("tasbih_" + tasbihId, new da.k_2.d_2((long) count));
                FirebaseServices.firestore.a("tasbihat").c("main_data").e(updates);

            } catch (Exception e) {
                // A failed remote write is only logged, and the feedback and label refresh below
                // still run.
                ErrorLogger.log(e);
            }
        }

        // The default of true matches the initial check state in onCreateOptionsMenu, so change
        // both together.
        if (AppUtils.getBooleanPref("tasbih_vibrate", true))
            AppUtils.vibrateTwice();

        if (AppUtils.getBooleanPref("tasbih_vibrate33", false)) {
            // Tested after the update, so stepping onto any multiple of 33 fires: 32 to 33 and 65
            // to 66, but also a decrement from 34 to 33 or from 1 to 0.
            if (counterValue % 33 == 0) {
                Vibrator vibrator = (Vibrator) AppUtils.appContext.getSystemService(Context.VIBRATOR_SERVICE);
                // A single 500 ms vibration marks the multiple of 33.
                vibrator.vibrate(500);
            }
        }

        // Sound on every count takes precedence. The every-33 sound is checked only when it is
        // off. A click still playing starts again from its beginning.
        if (AppUtils.getBooleanPref("tasbih_audio", false)) {
            MediaPlayer clickPlayer = AppUtils.clickPlayer;
            // With no player loaded the sound is skipped without error.
            if (clickPlayer != null) {
                if (clickPlayer.isPlaying()) {
                    AppUtils.clickPlayer.seekTo(0);
                }
                AppUtils.clickPlayer.start();
            }
        } else if (AppUtils.getBooleanPref("tasbih_audio33", true)) {
            // Same test as the vibration: a step from 32 to 33 plays the sound, a step from 33 to
            // 34 does not.
            if (counterValue % 33 == 0) {
                MediaPlayer clickPlayer = AppUtils.clickPlayer;
                if (clickPlayer != null) {
                    if (clickPlayer.isPlaying()) {
                        AppUtils.clickPlayer.seekTo(0);
                    }
                    AppUtils.clickPlayer.start();
                }
            }
        }

        updateUi();
    }

    /**
     * Turns a count of seconds into hh:mm:ss. For 3725 the hours are 1, the minutes are 125 / 60 =
     * 2 and the seconds are 5, giving "01:02:05". Hours are not capped, so 90000 gives "25:00:00",
     * and zero or a negative value gives an empty label.
     */
    public static String formatTime(int secondsVariable) {
        if (secondsVariable <= 0)
            return "";

        int hours = secondsVariable / 3600; // integer division; remainder truncated
        int minutes = (secondsVariable % 3600) / 60;
        int seconds = secondsVariable % 60;

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Posts the refresh to the UI thread, so callers on other threads can use it.
     * AppUtils.appContext must be the running Activity, which onCreate and onResume ensure, or the
     * cast fails.
     */
    public static void updateUi() {
        ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Event dbTasbih = PrefsHelper.getTasbih(tasbihId);
                // The stored record's end field is shown with grouping separators, so 12345
                // appears as 12,345 in locales that use commas.
                counterTextView.setText(String.format("\u06af\u0634\u062a\u06cc : %,d", dbTasbih.end));
                // The record's start field is treated as seconds and formatted by formatTime.
                timeTextView.setText(TasbihOpenedActivity.formatTime(dbTasbih.start));
                // The session label comes from counterValue, not from the stored record.
                sessionCounterTextView.setText(String.format("%,d", counterValue));
            }
        });
    }

    /**
     * Takes a View only to fit the click-handler signature. The view is ignored, and the button
     * listeners pass null.
     */
    public void decrement(View view) {
        addCount(-1);
    }

    public void increment(View view) {
        addCount(1);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context and the static views are assigned below before the closing updateUi call,
        // which dereferences them.
        setContentView(R.layout.activity_tasbih_opened);

        //init
        AppUtils.appContext = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The caller picks the tasbih through the tasbih_id extra, and tasbih 1 opens when it is
        // absent.
        Intent intent = getIntent();
        //get tasbih id
        tasbihId = intent.getIntExtra("tasbih_id", 1);

        //set background
        backgroundImageView = findViewById(R.id.imgBackground);

        //set stuff
        threadStarted = false;
        sessionCounterTextView = findViewById(R.id.tvCounterThisSession);
        // Restores this tasbih's saved session count, or 0 if none was saved.
        counterValue = AppUtils.getLongPref(0L, "tasbih_" + tasbihId + "_counter_value");
        zikrTextView = findViewById(R.id.tvZikr);
        counterTextView = findViewById(R.id.tvCounter);
        timeTextView = findViewById(R.id.tvTime);

        Event dbTasbih = PrefsHelper.getTasbih(tasbihId);

        //set title on the UI and up
        tasbihTitle = dbTasbih.title;
        zikrTextView.setText(tasbihTitle);
        // The same title becomes the screen title, which sentToTextToAyah later sends through
        // getTitle.
        setTitle(tasbihTitle);

        try {
            // nextInt(19) + 49 picks a number from 49 to 67, so a draw of 3 gives
            // background_image_52. String.format follows the default locale, whose digits may not
            // be ASCII, so the name passes through toEnglishDigits before the drawable lookup.
            String name = String.format("background_image_%02d", (new Random().nextInt(19) + 49));
            backgroundImageView.setImageResource(AppUtils.getDrawableId(AppUtils.toEnglishDigits(name)));
        } catch (Exception e) {
            // Falls back to background_image_67, the top of the random range, and logs the error.
            backgroundImageView.setImageResource(AppUtils.getDrawableId(String.format("background_image_67")));
            ErrorLogger.log(e);
        }

        //set increment button
        incrementButton = findViewById(R.id.btnInc);
        decrementButton = findViewById(R.id.btnDec);
        toImageView = findViewById(R.id.imgToimage);
        //add increment on click
        incrementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                increment(null);
            }
        });
        //add decrement on click
        decrementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decrement(null);
            }
        });
        // Tapping the total opens the manual count dialog, which ends in SetCountCallback.
        counterTextView.setOnClickListener(new CounterClickListener());

        // Fills the labels from stored values before the first tap.
        updateUi();
    }

    /**
     * Builds five items, each with its own listener that returns true. All five share id 0, so
     * onOptionsItemSelected could not tell them apart. Checked states are read with the same
     * defaults addCount uses, so change both together.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // set items
        MenuItem audioItem = menu.add(0, 0, 0, "\u062f\u06d5\u0646\u06af | \u0647\u06d5\u0645\u0648\u0648\u06a9\u0627\u062a");
        MenuItem audioThirtyThreeItem = menu.add(0, 0, 0, " \u062f\u06d5\u0646\u06af  | \u0647\u06d5\u0645\u0648\u0648 33 \u0698\u0645\u0627\u0631\u062f\u0646\u06ce\u0643");
        MenuItem vibrateItem = menu.add(0, 0, 0, "\u0647\u06d5\u0632\u06d5 | \u0647\u06d5\u0645\u0648\u0648\u06a9\u0627\u062a");
        MenuItem vibrateThirtyThreeItem = menu.add(0, 0, 0, " \u0647\u06d5\u0632\u06d5 | \u0647\u06d5\u0645\u0648\u0648 33 \u0698\u0645\u0627\u0631\u062f\u0646\u06ce\u0643");
        MenuItem resetItem = menu.add(0, 0, 0, " \u0633\u0641\u0631 \u0643\u0631\u062f\u0646\u06d5\u0648\u06d5");

        //Declare the menu variables to cehck boxes
        audioItem.setCheckable(true);
        audioThirtyThreeItem.setCheckable(true);

        audioItem.setChecked(AppUtils.getBooleanPref("tasbih_audio", false));
        audioThirtyThreeItem.setChecked(AppUtils.getBooleanPref("tasbih_audio33", true));

        vibrateItem.setCheckable(true);
        vibrateThirtyThreeItem.setCheckable(true);

        vibrateItem.setChecked(AppUtils.getBooleanPref("tasbih_vibrate", true));
        vibrateThirtyThreeItem.setChecked(AppUtils.getBooleanPref("tasbih_vibrate33", false));

        //set on click listeners
        audioItem.setOnMenuItemClickListener(new AudioToggleListener());
        audioThirtyThreeItem.setOnMenuItemClickListener(new AudioThirtyThreeToggleListener());
        audioThirtyThreeItem.setOnMenuItemClickListener(new SecondAudioThirtyThreeToggleListener());
        vibrateItem.setOnMenuItemClickListener(new VibrateToggleListener());
        vibrateThirtyThreeItem.setOnMenuItemClickListener(new VibrateThirtyThreeToggleListener());
        resetItem.setOnMenuItemClickListener(new ResetMenuItemListener());

        return true;
    }

    /**
     * Only the action bar's up arrow is handled here: it finishes the screen, so the back stack
     * returns to the activity that started it.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the timer flag so the first count after coming back starts a new TasbihTimerTask
     * thread.
     */
    @Override
    public final void onPause() {
        super.onPause();
        threadStarted = false;
    }

    /**
     * Points AppUtils.appContext back at this screen on every return to the foreground, because
     * updateUi casts it to an Activity. The first-run tour shows while tasbih_first_time_open is
     * true. Only completing the tour clears that preference, so a cancelled tour appears again on
     * the next resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        AppUtils.appContext = TasbihOpenedActivity.this;

        if (AppUtils.getBooleanPref("tasbih_first_time_open", true)) {
            try {
                GuideBuilder builder = new GuideBuilder(TasbihOpenedActivity.this);

                // The first target is a rectangle measured from the right edge of the screen, not
                // a view. The others point at views assigned in onCreate, which always runs before
                // onResume.
                GuideItem[] items = new GuideItem[]{

                        AppUtils.createDialogButton(new Rect(AppUtils.getScreenWidth() - 130, 170, AppUtils.getScreenWidth() - 80, 200), "\u062f\u06d5\u0646\u06af/\u0647\u06d5\u0632\u06d5/\u0633\u0641\u0631 \u0643\u0631\u062f\u0646\u06d5\u0648\u06d5", "\u0644\u06d5 \u0628\u06d5\u0634\u06cc \u0633\u06d5\u0631\u06d5\u0648\u06d5 \u0695\u0627\u0633\u062a \u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u062f\u06d5\u0646\u06af \u0648 \u0647\u06d5\u0632\u06d5 \u0628\u0643\u06d5\u06cc\u062a\u06d5\u0648\u06d5 \u06cc\u0627\u062e\u0648\u062f \u0644\u0627\u062f\u06d5\u06cc\u062a. \u0648 \u06cc\u0627\u062e\u0648\u062f \u062f\u0627\u062a\u0627\u06cc \u0626\u06d5\u0645 \u062a\u06d5\u0633\u0628\u06cc\u062d\u0627\u062a\u06d5 \u0633\u0641\u0631 \u0628\u0643\u06d5\u06cc\u062a\u06d5\u0648\u06d5..", getDrawable(R.drawable.ic_baseline_more_vert_24)),

                        AppUtils.createTooltipWithDrawable(sessionCounterTextView, "\u062a\u06d5\u0633\u0628\u06cc\u062d\u0627\u062a \u0626\u06d5\u0645\u0695\u06c6", "\u0643\u06c6\u06cc \u0626\u06d5\u0648 \u062a\u06d5\u0633\u0628\u06cc\u062d\u0627\u062a\u06d5\u06cc \u0643\u0631\u062f\u0648\u0648\u062a\u06d5 \u0644\u06d5\u0645\u0695\u06c6 \u0628\u06c6 \u0626\u06d5\u0645 \u0632\u0643\u0631\u06d5.", ContextCompat.getDrawable(TasbihOpenedActivity.this, R.drawable.ic_tasbih)),

                        AppUtils.createTooltipWithDrawable(counterTextView, "\u0643\u06c6\u06cc \u06af\u0634\u062a\u06cc", "\u0643\u06c6\u06cc \u06af\u0634\u062a\u06cc \u062a\u06d5\u0633\u0628\u06cc\u062d\u0627\u062a \u0643\u0631\u062f\u0646 \u0628\u06c6 \u0626\u06d5\u0645 \u0632\u0643\u0631\u06d5.", ContextCompat.getDrawable(TasbihOpenedActivity.this, R.drawable.ic_tasbih)),

                        AppUtils.createTooltipWithDrawable(timeTextView, "\u06a9\u0627\u062a", "\u0643\u06c6\u06cc \u0643\u0627\u062a\u06cc \u062e\u0627\u06cc\u06d5\u0646\u0631\u0627\u0648 \u0644\u06d5\u0645 \u0632\u06a9\u0631\u06d5", ContextCompat.getDrawable(TasbihOpenedActivity.this, R.drawable.ic_baseline_access_time_24)),

                        AppUtils.createTooltipWithDrawable(incrementButton, "\u0632\u06cc\u0627\u062f\u06a9\u0631\u062f\u0646", "\u0644\u06d5 \u0643\u0627\u062a\u06cc \u0648\u062a\u0646\u06cc \u0632\u0643\u0631\u06d5\u0643\u06d5 \u062f\u06d5\u0633\u062a \u0628\u062f\u06d5 \u0644\u06d5 \u062f\u0648\u06af\u0645\u06d5\u06cc \u0632\u06cc\u0627\u062f\u06a9\u0631\u062f\u0646", ContextCompat.getDrawable(TasbihOpenedActivity.this, R.drawable.ic_baseline_add_box_24)),

                        AppUtils.createTooltipWithDrawable(decrementButton, "\u0643\u06d5\u0645\u0643\u0631\u062f\u0646", "\u0626\u06d5\u06af\u06d5\u0631 \u067e\u06ce\u0648\u0633\u062a \u0628\u0648\u0648 \u0643\u06d5\u0645\u06cc \u0628\u0643\u06d5\u06cc\u062a\u06d5\u0648\u06d5 \u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u062f\u06d5\u0633\u062a \u0628\u062f\u06d5\u06cc\u062a \u0644\u06d5 \u062f\u0648\u06af\u0645\u06d5\u06cc \u0643\u06d5\u0645\u0643\u0631\u062f\u0646", ContextCompat.getDrawable(TasbihOpenedActivity.this, R.drawable.ic_baseline_indeterminate_check_box_24)),

                        AppUtils.createTooltipWithDrawable(toImageView, "\u06af\u06c6\u0695\u06cc\u0646 \u0628\u06c6 \u0648\u06ce\u0646\u06d5", "\u0647\u06d5\u0631 \u06cc\u06d5\u0643\u06ce\u0643 \u0644\u06d5 \u0632\u06a9\u0631\u06d5\u06a9\u0627\u0646 \u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u0628\u06af\u06c6\u0695\u06cc\u062a \u0628\u06c6 \u0648\u06ce\u0646\u06d5", ContextCompat.getDrawable(TasbihOpenedActivity.this, R.drawable.ic_baseline_image_24))

                };

                Collections.addAll(builder.targets, items);

                builder.listener = new FirstTimeTourListener();
                // Built only after the targets and the listener are set.
                builder.build();

            } catch (Exception e) {
                // An error while building the tour is logged, and the screen stays usable without
                // the tour.
                ErrorLogger.log(e);
            }

        }

    }

    /**
     * Opens ImageFromAyahActivity with the screen title, which is the tasbih title, as
     * custom_arabic and empty strings for the other two extras.
     */
    public void sentToTextToAyah(View view) {
        // redirect to activity
        Intent intent = new Intent(AppUtils.appContext, ImageFromAyahActivity.class);
        intent.putExtra("custom_arabic", getTitle());
        intent.putExtra("custom_kurdish", "");
        intent.putExtra("custom_arabic_what", "");
        startActivity(intent);
    }

}
