/*
 * Shows a list of verses loaded from the database: the user's notes, their bookmarks, or search
 * results, chosen by which extra the launching intent carries. Each time the screen resumes, a
 * background task queries the database and posts loading, title, list and count updates to the UI
 * thread in order. The static listMode records the last mode loaded and outlives any one instance.
 * It lets a resumed search screen keep results it already has instead of searching again. A menu
 * item leading to BackupRestoreActivity appears on every list except search results.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.dev.hazhanjalal.tafseerinoor.R;

import java.util.ArrayList;
import java.util.Random;

import app.adapter.BookmarkSearchCommentAdapter;
import app.ayah.Ayah;
import resources.ResourceHelper;
import app.db.QuranDbHelper;
import app.handlers.BookmarkResultTextUpdater;
import app.handlers.HideLoadingRunnable;
import app.handlers.SetBookmarksTitleRunnable;
import app.handlers.SetCommentsTitleRunnable;
import app.handlers.SetSearchResultsTitleRunnable;
import app.handlers.ShowSearchLoadingRunnable;
import app.animation.RandomAnimation;
import app.logging.ErrorLogger;
import app.util2.AppUtils;

public class BookmarkSearchCommentActivity extends AppCompatActivity {

    /**
     * Static, so a new instance starts with the mode left by the previous one. A new instance's
     * items list starts empty, though, so the early return in onResume only fires while an
     * instance's own search rows are still loaded.
     */
    public static String listMode = "";
    public static ProgressBar progressBar;
    public TextView searchCountText;
    public ArrayList<Ayah> items;
    public RecyclerView recyclerView;
    public BookmarkSearchCommentAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);

        searchCountText = findViewById(R.id.lblSearchCount);
        progressBar = findViewById(R.id.prgrs);

        RandomAnimation preloader = AppUtils.createRandomAnimation();

        // nextInt(5) returns 0 to 4, so exactly one of the five light colours is applied to the
        // loading animation.
        switch (new Random().nextInt(5)) {
            case 0:
                preloader.setColor(AppUtils.getColor(R.color.colorYellowLight));
                break;
            case 1:
                preloader.setColor(AppUtils.getColor(R.color.colorGreenLight));
                break;
            case 2:
                preloader.setColor(AppUtils.getColor(R.color.colorBlueLight));
                break;
            case 3:
                preloader.setColor(AppUtils.getColor(R.color.colorTurquoiseLight));
                break;
            case 4:
                preloader.setColor(AppUtils.getColor(R.color.colorRedLight));
                break;
        }

        progressBar.setIndeterminateDrawable(preloader);

        // Items
        items = new ArrayList<>();

        recyclerView = findViewById(R.id.rv);
        // The adapter holds this same list object, so later clear and addAll calls on items change
        // what it shows without building a new adapter.
        adapter = new BookmarkSearchCommentAdapter(items);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = ResourceHelper.Drawables.getDrawable(this, R.drawable.divider);
        // A missing divider drawable makes onCreate throw instead of adding a decoration with no
        // drawable.
        if (dividerDrawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        dividerItemDecoration.setDrawable(dividerDrawable);
        recyclerView.addItemDecoration(dividerItemDecoration);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu _menu) {
        // Search-results screens get no backup menu item. The notes and bookmarks screens get one
        // that opens BackupRestoreActivity.
        if (!getIntent().hasExtra("getSearchResults")) {
            MenuItem menuItem = _menu.add("\u0647\u06d5\u06b5\u06af\u0631\u062a\u0646\u06cc \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc\u06cc\u0643\u0627\u0646");
            menuItem.setIcon(R.drawable.ic_cloud_online);
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    startActivity(new Intent(BookmarkSearchCommentActivity.this, BackupRestoreActivity.class));
                    return true;
                }
            });
        }

        return super.onCreateOptionsMenu(_menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) return false;
        finish();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Set before the task starts because every UI post inside it goes through this field cast
        // to Activity.
        AppUtils.appContext = this;

        // The database queries run off the main thread. Every view change, and the swap of the
        // adapter's rows, is posted back with runOnUiThread.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... serverMessages) {
                // If a query throws, nothing is added, so rows stays empty and the visible list is
                // cleared below. The same happens when the intent carries none of the three
                // extras.
                final ArrayList<Ayah> rows = new ArrayList<>();
                try {
                    // Search results already loaded are kept as they are
                    if (listMode.equalsIgnoreCase("getSearchResults")) {
                        // The return comes before the loading indicator is posted, so a resumed
                        // search screen shows no loading state and keeps its rows.
                        if (items != null && items.size() > 0) {
                            return null;
                        }
                    }

                    ((Activity) AppUtils.appContext).runOnUiThread(new ShowSearchLoadingRunnable(BookmarkSearchCommentActivity.this));

                    // The extras are tested in a fixed order, so an intent with more than one of
                    // them loads notes first, then bookmarks.
                    if (getIntent().hasExtra("getNotes")) {
                        listMode = "getNotes";
                        ((Activity) AppUtils.appContext).runOnUiThread(new SetCommentsTitleRunnable(BookmarkSearchCommentActivity.this));

                        rows.addAll(QuranDbHelper.getNotedVerses());
                    } else if (getIntent().hasExtra("getBookmarks")) {
                        listMode = "getBookmarks";
                        ((Activity) AppUtils.appContext).runOnUiThread(new SetBookmarksTitleRunnable(BookmarkSearchCommentActivity.this));

                        rows.addAll(QuranDbHelper.getEventsHistory());
                    } else if (getIntent().hasExtra("getSearchResults")) {
                        listMode = "getSearchResults";
                        ((Activity) AppUtils.appContext).runOnUiThread(new SetSearchResultsTitleRunnable(BookmarkSearchCommentActivity.this));

                        // The search clause and text come straight from the intent and are passed
                        // to QuranDbHelper.searchVerses as they are.
                        rows.addAll(QuranDbHelper.searchVerses(getIntent().getStringExtra("search_clause"), getIntent().getStringExtra("search_text")));
                    }
                } catch (Exception ex) {
                    ErrorLogger.log(ex);
                }

                // The new rows replace the old ones on the UI thread, just before the adapter is
                // told, so the list never changes under a layout.
                ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        items.clear();
                        items.addAll(rows);
                    }
                });

                ((Activity) AppUtils.appContext).runOnUiThread(new HideLoadingRunnable(BookmarkSearchCommentActivity.this));

                ((Activity) AppUtils.appContext).runOnUiThread(new BookmarkResultTextUpdater(BookmarkSearchCommentActivity.this));

                return null;
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
