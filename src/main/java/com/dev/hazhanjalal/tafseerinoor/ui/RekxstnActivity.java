/*
 * Settings screen that builds one radio button per reading style in code, marks the stored one,
 * and binds the next-prayer switch and three download buttons. onCreate fills styleOptions, then
 * creates the buttons in the same order into styleButtons, then calls applyStyle, which reads both
 * lists by index. Every row's listener gets the same RekxstnActivityHost, which points back at
 * this screen. The download methods take a View, the shape of an onClick handler, and each hands
 * the work to a background task.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.dev.hazhanjalal.tafseerinoor.R;

import java.util.ArrayList;

import app.db.QuranDbHelper;
import app.handlers.SurahPdfDownloadTask;
import app.handlers.ImagesZipDownloadTask;
import app.handlers.PageImageDownloadChecker;
import app.util2.AppUtils;

/**
 * Settings: the reading style a surah opens in (list, book, mushaf, mushaf with tajweed). A row
 * click stores the style through RekxstnStyleClickListener, which then calls applyStyle. Also the
 * main screen's next-prayer banner and the downloads.
 */
public class RekxstnActivity extends AppCompatActivity {
    /**
     * Index i here matches index i of styleButtons, and applyStyle depends on both lists staying
     * in step.
     */
    public final ArrayList<StyleOption> styleOptions = new ArrayList<>();
    public final ArrayList<RadioButton> styleButtons = new ArrayList<>();

    public static final class StyleOption {
        public final String styleName;
        public final String styleValue;

        public StyleOption(String styleName, String styleValue) {
            this.styleName = styleName;
            this.styleValue = styleValue;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_rekxstn);
        AppUtils.appContext = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("\u0695\u06ce\u06a9\u062e\u0633\u062a\u0646");
        styleOptions.add(new StyleOption("\u0644\u06cc\u0633\u062a", "LIST"));
        styleOptions.add(new StyleOption("\u06a9\u062a\u06ce\u0628", "BOOK"));
        styleOptions.add(new StyleOption("\u0645\u0635\u062d\u0641", "MUS_HAF"));
        // Must stay fourth, because applyStyle treats index 3 as the tajweed row.
        styleOptions.add(new StyleOption("\u0645\u0635\u062d\u0641 \u062a\u062c\u0648\u06cc\u062f", "MUS_HAF"));
        LinearLayout styleList = findViewById(R.id.loStyles);
        RekxstnActivityHost host = new RekxstnActivityHost(this);
        for (StyleOption option : styleOptions) {
            RadioButton button = new RadioButton(this);
            button.setText(option.styleName);
            button.setTextColor(AppUtils.getColor(R.color.modeTextColor));
            button.setOnClickListener(new RekxstnStyleClickListener(host, option));
            styleList.addView(button);
            styleButtons.add(button);
        }
        // Runs after the loop because it indexes styleButtons.
        applyStyle();
        // the main screen's next-prayer banner; its hide button turns this off
        SwitchCompat nextPrayer = findViewById(R.id.swShowNextPrayer);
        nextPrayer.setChecked(AppUtils.getBooleanPref("show_next_prayer_in_main", true));
        // Writes the preference on every toggle, with no separate save step.
        nextPrayer.setOnCheckedChangeListener((button, checked) -> AppUtils.putPref("show_next_prayer_in_main", checked));
    }

    /**
     * Marks the stored style. The two mushaf rows share MUS_HAF and differ by the mushaf style.
     */
    public final void applyStyle() {
        String style = AppUtils.getStringPref("selected_ayah_style", "LIST");
        boolean tajweed = QuranDbHelper.getMushafStyle().equals("tajweed_");
        for (int i = 0; i < styleOptions.size(); i++) {
            StyleOption option = styleOptions.get(i);
            boolean mushaf = option.styleValue.equals("MUS_HAF");
            // Example: a stored "MUS_HAF" with the tajweed mushaf style checks row 3 only, since
            // row 2 has i==3 false against tajweed true. A stored "list" checks row 0 through the
            // case-insensitive match, and the non-mushaf rows ignore tajweed.
            styleButtons.get(i).setChecked(option.styleValue.equalsIgnoreCase(style) && (!mushaf || (i == 3) == tajweed));
        }
    }

    /** Downloads every surah PDF the book style reads. */
    public void downloadPdfs(View view) {
        // THREAD_POOL_EXECUTOR lets it run beside other AsyncTasks instead of waiting in the
        // default serial queue.
        new SurahPdfDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Downloads the mushaf pages as one zip and unpacks it. */
    public void downloadImagesZip(View view) {
        new Thread(new ImagesZipDownloadTask()).start();
    }

    /** Downloads the missing mushaf pages one by one. */
    public void downloadImages(View view) {
        new Thread(new PageImageDownloadChecker()).start();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the up arrow is handled here, and it closes the screen.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }
}
