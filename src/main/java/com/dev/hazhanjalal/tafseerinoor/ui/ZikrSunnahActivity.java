/*
 * Shows one chapter's entries and lets the chapter be starred. onCreate reads the extras into
 * static fields, opens the matching database if needed, and loads each azkar row into an entry
 * Event. That entry carries a second Event, the note, in next, and the list is then bound. The
 * static isFavorite reads chapterId and isZikr, so it answers for the most recently created
 * screen. onCreateOptionsMenu adds the star, and onOptionsItemSelected flips the favourite time in
 * the matching store, then redraws the star.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.pellaria.recycler.widget.FrogoRecyclerView;

import app.db.QuranDbHelper;
import app.logging.ErrorLogger;
import app.messages.MessageHelper;
import app.prayer.Event;
import app.support.PrefsHelper;
import app.util.AppHelpers;
import app.util2.AppUtils;
import recycler.ItemBinder;
import recycler.RecyclerAdapter;
import recycler.RecyclerBuilder;

import java.util.ArrayList;

/**
 * The entries of one chapter (chapter_id, titled chapter_name): the Arabic text, the Kurdish text
 * and the note that follows, with a copy and a to-image button each. The star of the action bar
 * adds the chapter to the favourites or takes it out.
 */
public class ZikrSunnahActivity extends AppCompatActivity {
    /**
     * Static so that isFavorite, itself static, can read them; opening another chapter overwrites
     * them.
     */
    public static boolean hidePrefix;
    public static boolean isZikr;
    public static int chapterId;
    /**
     * Null until onCreateOptionsMenu runs, so updateFavoriteIcon does nothing before then.
     */
    public Menu optionsMenu;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_zikr_list);
        AppUtils.appContext = this;
        // Defaults to true when the extra is absent, which selects the zikr database.
        isZikr = getIntent().getBooleanExtra("is_zikr", true);
        // The image caption's prefix "farmuda about" belongs to the farmuda set only.
        hidePrefix = isZikr;
        // Defaults to 0 when absent, and the query then returns only rows whose chapter_id is 0,
        // if any.
        chapterId = getIntent().getIntExtra("chapter_id", 0);
        setTitle(getIntent().getStringExtra("chapter_name"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            if (ZikrChaptersActivity.getDatabase(isZikr) == null) {
                new QuranDbHelper(AppUtils.appContext);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        SQLiteDatabase database = ZikrChaptersActivity.getDatabase(isZikr);
        // Reached when opening failed or threw; the screen then shows a message and no list.
        if (database == null) {
            MessageHelper.showMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return;
        }
        ArrayList<Event> entries = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT _id, arabic, kurdish, source, is_ayah FROM azkar WHERE chapter_id=? ORDER BY _id",
                  new String[]{String.valueOf(chapterId)});
        while (cursor.moveToNext()) {
            // The note: the source of a zikr, or for an ayah its Kurdish text labelled with its reference.
            boolean ayah = cursor.getInt(4) == 1;
            // Example: a zikr row with source S gives a note whose title is S and whose label is
            // null. An ayah row gives a note whose title is the Kurdish text and whose label is S.
            // An ayah row whose source is null keeps a null label and is then shown like a zikr
            // row.
            Event note = new Event(cursor.getInt(0), chapterId, ayah ? cursor.getString(2) : cursor.getString(3));
            if (ayah) {
                note.label = cursor.getString(3);
            }
            // The entry keeps the Kurdish text as title and the Arabic text as description, which
            // the binder shows in tvText and tvZikr.
            entries.add(new Event(cursor.getInt(0), chapterId, cursor.getString(2), cursor.getString(1), note));
        }
        cursor.close();
        final ZikrSunnahHolder holder = new ZikrSunnahHolder(this);
        RecyclerBuilder<Event> builder = ((FrogoRecyclerView) findViewById(R.id.frgZikrList)).createRequest();
        builder.addCallback(new ItemBinder<Event>() {
            @Override
            public void bind(View view, Event entry, int position, RecyclerAdapter.ActionListener<Event> listener) {
                TextView arabicText = view.findViewById(R.id.tvZikr);
                arabicText.setTypeface(AppUtils.loadFont(R.font.me_quran));
                arabicText.setText(entry.description);
                ((TextView) view.findViewById(R.id.tvText)).setText(entry.title);
                TextView noteText = view.findViewById(R.id.lblExtraText);
                ImageView copyImage = view.findViewById(R.id.imgCopy);
                ImageView toImage = view.findViewById(R.id.imgToimage);
                copyImage.setImageResource(R.drawable.ic_copy);
                toImage.setImageResource(R.drawable.ic_baseline_image_24);
                // Both branches set the text, the visibility and both listeners, so a recycled row
                // keeps nothing from the entry it showed before.
                if (entry.next.label == null) {
                    noteText.setText(entry.next.title);
                    // Example: a zikr with an empty or null source hides the note row.
                    noteText.setVisibility(entry.next.title == null || entry.next.title.isEmpty() ? View.GONE : View.VISIBLE);
                    copyImage.setOnClickListener(new ShareZikrClickListener(holder, noteText, entry));
                    toImage.setOnClickListener(new ZikrImageClickListener(holder, entry));
                } else {
                    noteText.setText(entry.next.label);
                    noteText.setVisibility(View.VISIBLE);
                    // The ayah branch's copy listener gets the entry alone, without the holder or
                    // the note view.
                    copyImage.setOnClickListener(new ShareAyahTextClickListener(entry));
                    toImage.setOnClickListener(new ZikrImageFromAyahClickListener(holder, entry));
                }
            }
        });
        builder.addData(entries);
        builder.addItemLayout(R.layout.layout_zikr_sunnah);
        builder.build();
    }

    /**
     * The zikr favourites are kept by PrefsHelper in prayertimes.db, the farmuda ones by AppHelpers
     * in farmuda.db.
     */
    public static boolean isFavorite() {
        if (isZikr) {
            return PrefsHelper.isAzkarFavorite(chapterId);
        }
        for (Event favorite : AppHelpers.getFavorites()) {
            if (favorite.start == chapterId) {
                return true;
            }
        }
        return false;
    }

    public final void updateFavoriteIcon() {
        if (optionsMenu != null) {
            // Item 0 is the only item onCreateOptionsMenu adds. isFavorite is read afresh, so the
            // icon follows the last write.
            optionsMenu.getItem(0).setIcon(AppUtils.getDrawable(isFavorite() ? R.drawable.ic_baseline_star_24 : R.drawable.ic_baseline_star_border_24));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        // Added without an id, so onOptionsItemSelected treats every item other than home as this
        // star.
        menu.add("\u062e\u0648\u0627\u0632\u0631\u0627\u0648\u06d5\u0643\u0627\u0646").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        updateFavoriteIcon();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // A favourite is un-marked by resetting its time to 0; the message tells the state before.
        boolean favorite = isFavorite();
        long time = favorite ? 0L : System.currentTimeMillis();
        if (isZikr) {
            PrefsHelper.updateAzkarFavTime(time, chapterId);
        } else {
            AppHelpers.updateFavoriteTime(time, chapterId);
        }
        if (favorite) {
            MessageHelper.showError("\u0644\u0627\u062f\u0631\u0627 \u0644\u06d5 \u062e\u0648\u0627\u0632\u0631\u0627\u0648\u06d5\u0643\u0627\u0646");
        } else {
            MessageHelper.showSuccess("\u0632\u06cc\u0627\u062f\u0643\u0631\u0627 \u0628\u06c6 \u062e\u0648\u0627\u0632\u0631\u0627\u0648\u06d5\u0643\u0627\u0646");
        }
        // Runs after the write so the icon shows the new state.
        updateFavoriteIcon();
        return true;
    }
}
