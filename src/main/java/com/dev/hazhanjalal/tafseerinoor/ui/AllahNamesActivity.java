/*
 * Reads every row of allah_names from prayerTimesDb in _id order and lists the rows through one
 * item binder. onCreate builds the database helper only while prayerTimesDb is null, then checks
 * the field again. If it is still null, a message is shown and the method returns with no list
 * built. Each row becomes an Event handed to the recycler builder with the item layout, and the up
 * arrow closes the screen.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.database.Cursor;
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
 * The names of Allah with their Kurdish meaning, from the allah_names table of prayertimes.db.
 */
public class AllahNamesActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_zikr_list);
        // The helper on the next lines is built from AppUtils.appContext, so it must point at this
        // screen first.
        AppUtils.appContext = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("\u0646\u0627\u0648\u06d5\u06a9\u0627\u0646\u06cc \u062e\u0648\u0627");
        try {
            if (QuranDbHelper.prayerTimesDb == null) {
                new QuranDbHelper(AppUtils.appContext);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        // A failure in the constructor is only logged above; this second check is what stops the
        // screen when there is still no database.
        if (QuranDbHelper.prayerTimesDb == null) {
            MessageHelper.showMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return;
        }
        ArrayList<Event> names = new ArrayList<>();
        Cursor cursor = QuranDbHelper.prayerTimesDb.rawQuery("SELECT _id, name_arabic, name_kurdish FROM allah_names ORDER BY _id", null);
        while (cursor.moveToNext()) {
            // Columns are read by position, where 0 is _id, 1 is name_arabic and 2 is
            // name_kurdish; the Kurdish text goes third and the Arabic fourth, and the binder puts
            // description in tvTitle and title in tvText.
            names.add(new Event(cursor.getInt(0), 0, cursor.getString(2), cursor.getString(1)));
        }
        cursor.close();
        RecyclerBuilder<Event> builder = ((FrogoRecyclerView) findViewById(R.id.frgZikrList)).createRequest();
        builder.addCallback(new ItemBinder<Event>() {
            @Override
            public void bind(View view, Event name, int position, RecyclerAdapter.ActionListener<Event> listener) {
                TextView arabicText = view.findViewById(R.id.tvTitle);
                // The Quran font is loaded again on every bind, once for each row that comes into
                // view.
                arabicText.setTypeface(AppUtils.loadFont(R.font.me_quran));
                arabicText.setText(name.description);
                ((TextView) view.findViewById(R.id.tvText)).setText(name.title);
            }
        });
        builder.addData(names);
        builder.addItemLayout(R.layout.layout_allah_names);
        builder.build();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the action bar's up arrow is handled here; any other item goes to the superclass.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }
}
