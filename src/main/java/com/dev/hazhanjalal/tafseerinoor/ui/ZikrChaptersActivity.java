/*
 * Lists the chapters of one set in a FrogoRecyclerView. onCreate reads the is_zikr extra into the
 * static zikrType, makes sure the matching database is open, and builds the row binder. onResume
 * queries the chapters and rebuilds the list with that binder. The static fields carry this state
 * between the two callbacks and are overwritten each time the screen is created.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.pellaria.recycler.widget.FrogoRecyclerView;

import app.db.QuranDbHelper;
import app.logging.ErrorLogger;
import app.messages.MessageHelper;
import app.prayer.Event;
import app.util2.AppUtils;
import recycler.ItemBinder;
import recycler.RecyclerAdapter;
import recycler.RecyclerBuilder;

import java.util.ArrayList;

/**
 * The chapters of the set the is_zikr extra names ("zikr" or "farmuda"), favourites first, the
 * latest favourite on top. A row opens the chapter's entries in ZikrSunnahActivity.
 */
public class ZikrChaptersActivity extends AppCompatActivity {
    /**
     * Static, so they outlive the screen and hold the values of the most recently created one.
     */
    public static String zikrType;
    public static FrogoRecyclerView chapterList;
    public static ItemBinder<Event> chapterBinder;

    /**
     * A missing extra leaves zikrType null, which counts as not zikr and picks the farmuda
     * database.
     */
    public static boolean isZikrMode() {
        return "zikr".equals(zikrType);
    }

    /**
     * The zikr chapters are in prayertimes.db, where PrefsHelper keeps their favourites; the farmuda
     * chapters are in farmuda.db.
     */
    public static SQLiteDatabase getDatabase(boolean zikr) {
        return zikr ? QuranDbHelper.prayerTimesDb : QuranDbHelper.farmudaDb;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_zikr_list);
        AppUtils.appContext = this;
        zikrType = getIntent().getStringExtra("is_zikr");
        try {
            // A failure while opening is only logged; onResume checks the database again and shows
            // a message instead of the list.
            if (getDatabase(isZikrMode()) == null) {
                new QuranDbHelper(AppUtils.appContext);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(isZikrMode() ? "\u0632\u06cc\u06a9\u0631 \u0648 \u062f\u0648\u0639\u0627" : "\u0641\u06d5\u0631\u0645\u0648\u0648\u062f\u06d5");
        chapterList = findViewById(R.id.frgZikrList);
        final ZikrChapterHolder holder = new ZikrChapterHolder(this);
        chapterBinder = new ItemBinder<Event>() {
            @Override
            public void bind(View view, Event chapter, int position, RecyclerAdapter.ActionListener<Event> listener) {
                ((TextView) view.findViewById(R.id.tvChapter)).setText(chapter.title);
                // A favourite chapter is marked with a star.
                ((TextView) view.findViewById(R.id._id)).setText(chapter.timestamp > 0 ? "\u2605" : "");
                // A new listener is set on each bind, so a recycled row always opens the chapter
                // it now shows.
                view.findViewById(R.id.mainLayout).setOnClickListener(new ZikrChapterClickListener(holder, chapter));
            }
        };
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    /**
     * Reloaded on each resume, so a favourite set in the chapter's screen shows on return.
     */
    @Override
    public final void onResume() {
        super.onResume();
        AppUtils.appContext = this;
        SQLiteDatabase database = getDatabase(isZikrMode());
        if (database == null) {
            MessageHelper.showMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return;
        }
        ArrayList<Event> chapters = new ArrayList<>();
        // Example: fav_time values 500, 300, 0 and 0 put the two favourites first, newest first,
        // then the rest by _id.
        Cursor cursor = database.rawQuery("SELECT _id, name, fav_time FROM azkar_chapters ORDER BY fav_time DESC, _id", null);
        while (cursor.moveToNext()) {
            // start = chapter id and title = its name, as ZikrChapterClickListener reads them.
            Event chapter = new Event(cursor.getInt(0), 0, cursor.getString(1));
            // fav_time is 0 for a chapter that is not a favourite, and the binder stars only
            // values above 0.
            chapter.timestamp = cursor.getLong(2);
            chapters.add(chapter);
        }
        cursor.close();
        // Uses the binder built in onCreate, which the lifecycle always runs before onResume.
        RecyclerBuilder<Event> builder = chapterList.createRequest();
        builder.addCallback(chapterBinder);
        builder.addData(chapters);
        builder.addItemLayout(R.layout.layout_zikr_chapters);
        builder.build();
    }
}
