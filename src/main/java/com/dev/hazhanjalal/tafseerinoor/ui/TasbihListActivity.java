/*
 * Shows the stored zikr rows with overall totals and offers a way to the backup screen. onCreate
 * opens the shared database if needed, stores the views in static fields and prepares the row
 * binder. onResume then reads totals and rows from the tasbih table, resets each row's counter
 * preference whose stored date is not today's, and rebuilds the list. The scroll position, written
 * by ScrollPositionListener during scrolling, is restored after each rebuild.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.pellaria.recycler.widget.FrogoRecyclerView;

import app.db.QuranDbHelper;
import recycler.RecyclerAdapter;
import recycler.RecyclerBuilder;
import recycler.ItemBinder;
import app.logging.ErrorLogger;
import app.messages.MessageHelper;
import app.prayer.Event;
import app.util2.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TasbihListActivity extends AppCompatActivity {
    public static FrogoRecyclerView tasbihList;
    public static ItemBinder<Event> tasbihBinder;
    /**
     * Static, so it outlives this activity instance; it starts at 0, meaning the top of the list.
     */
    public static int scrollPosition;
    public static TextView totalTasbihText;
    public static TextView totalTimeText;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tasbih_list);
        AppUtils.appContext = this;
        try {
            // A helper is built only while the shared database field is null, and the instance is
            // not kept. Exceptions are logged, not thrown, so onResume must still cope with a null
            // database.
            if (QuranDbHelper.prayerTimesDb == null) {
                new QuranDbHelper(AppUtils.appContext);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        totalTasbihText = findViewById(R.id.tvTotalTasbih);
        totalTimeText = findViewById(R.id.tvTotalTimeSpent);
        tasbihList = findViewById(R.id.frgTasbihList);
        tasbihList.addOnScrollListener(new ScrollPositionListener());
        // Built once and reused by every rebuild in onResume.
        tasbihBinder = new ItemBinder<Event>() {
            @Override
            public final void bind(View view, Event event, int position, RecyclerAdapter.ActionListener<Event> notifier) {
                TextView chapterText = view.findViewById(R.id.tvChapter);
                chapterText.setTypeface(AppUtils.loadFont(R.font.me_quran));
                TextView countText = view.findViewById(R.id._id);
                ViewGroup viewGroup = view.findViewById(R.id.mainLayout);
                chapterText.setText(event.title);
                // Grouping separators, e.g. 12345 shows as 12,345.
                countText.setText(String.format("%,d", Integer.valueOf(event.end)));
                // A new holder and listener are made on every bind; row clicks go through this
                // layout listener because onItemClick and onItemLongClick below do nothing.
                viewGroup.setOnClickListener(new TasbihOpenClickListener(new TasbihItemHolder(TasbihListActivity.this), event));
            }

            @Override
            public final void onItemClick(Event event) {
            }

            @Override
            public final void onItemLongClick(Event event) {
            }
        };
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuItem add = menu.add("\u0647\u06d5\u06b5\u06af\u0631\u062a\u0646\u06cc \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc\u06cc\u0643\u0627\u0646");
        add.setIcon(R.drawable.ic_cloud_online);
        // Always shown, so the backup item stays in the action bar.
        add.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        add.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                TasbihListActivity tasbihListActivity = TasbihListActivity.this;
                tasbihListActivity.startActivity(new Intent(tasbihListActivity, BackupRestoreActivity.class));
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the up arrow is handled here, by closing the screen.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set again on each resume so the static context points at this screen after returning
        // from another one.
        AppUtils.appContext = this;
        Event event = null;
        if (QuranDbHelper.prayerTimesDb == null) {
            MessageHelper.showMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
        } else {
            // One aggregate row holding total time and total count over every zikr; on an empty
            // table SUM gives NULL.
            Cursor cursor = QuranDbHelper.prayerTimesDb.rawQuery(String.format("SELECT SUM(time), SUM(count) FROM tasbih"), null);
            cursor.moveToNext();
            // Event carries the totals: start is passed to formatTime as the time and end is shown
            // as the count.
            event = new Event(cursor.getInt(0), cursor.getInt(1), "");
            cursor.close();
        }
        if (event != null) {
            totalTimeText.setText("\u0643\u06c6\u06cc \u0643\u0627\u062a\n" + TasbihOpenedActivity.formatTime(event.start));
            // Grouped and zero-padded to width two: 5 shows as 05, 1234 as 1,234.
            totalTasbihText.setText(String.format("\u0643\u06c6\u06cc \u062a\u06d5\u0633\u0628\u06cc\u062d\u0627\u062a\n%,02d", Integer.valueOf(event.end)));
        }
        ArrayList arrayList = null;
        // With no database, arrayList stays null and the method returns below without touching the
        // list.
        if (QuranDbHelper.prayerTimesDb == null) {
            MessageHelper.showMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
        } else {
            arrayList = new ArrayList();
            Cursor cursor2 = QuranDbHelper.prayerTimesDb.rawQuery(String.format("SELECT id, count, zikr FROM tasbih"), null);
            while (cursor2.moveToNext()) {
                // Columns are found by name; the loop below reads the row id back as start.
                arrayList.add(new Event(cursor2.getInt(cursor2.getColumnIndex("id")), cursor2.getInt(cursor2.getColumnIndex("count")), cursor2.getString(cursor2.getColumnIndex("zikr"))));
            }
            cursor2.close();
        }
        if (arrayList == null) {
            return;
        }
        // Reset each zikr's counter when the stored counter date is no longer today
        for (int i = 0; i < arrayList.size(); i++) {
            // For id 3 the keys are tasbih_3_counter_date and tasbih_3_counter_value; if the
            // stored date is absent or differs from today's string, the date is updated and the
            // value set to 0, so each counter restarts once per day.
            int id = ((Event) arrayList.get(i)).start;
            String format = new SimpleDateFormat("yyyy_MM-dd").format(new Date());
            if (!format.equals(AppUtils.getStringPref("tasbih_" + id + "_counter_date", ""))) {
                AppUtils.putPref("tasbih_" + id + "_counter_date", format);
                AppUtils.putPref("tasbih_" + id + "_counter_value", 0L);
            }
        }
        // The adapter is rebuilt from the fresh rows on every resume.
        RecyclerBuilder builder = tasbihList.createRequest();
        builder.addCallback(tasbihBinder);
        builder.addData(arrayList);
        builder.setVerticalLayout();
        builder.addItemLayout(R.layout.layout_zikr_chapters);
        builder.build();
        tasbihList.scrollToPosition(scrollPosition);
    }
}
