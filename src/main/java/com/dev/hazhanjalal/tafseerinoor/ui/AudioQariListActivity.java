/*
 * Lists reciters filtered by search text and drives two download modes through static state shared
 * with handler classes. For whole-surah reciters, downloadSurah either finds the file or starts a
 * download whose SurahCompletionTask carries on, one surah at a time. For per-ayah reciters,
 * downloadSurahAyahs queues every ayah of a surah, records each key in pendingItems and blocks its
 * own thread until that set is empty. Every static method reads activity or viewHolder, so
 * onCreate must have run before any of them is called.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.pellaria.recycler.widget.FrogoRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import app.db.QuranDbHelper;
import app.download.AppConstants;
import app.handlers.AyahProgressTask;
import app.handlers.DelegatingTask;
import app.handlers.QariCountReporter;
import app.handlers.QariListViewBinder;
import app.handlers.SurahCompletionTask;
import app.prayer.Qari;
import app.util2.AppUtils;
import app.util2.BackupFiles;
import recycler.RecyclerBuilder;

/**
 * The reciters whose audio can be downloaded, with search, count, download all and delete.
 * downloadedItems holds what the running download-all has done ("N" per surah for reciters with
 * one file per surah, "SSSAAA" per ayah for the others); downloadedSurahs and downloadedAyahs are
 * the same set under the names its handlers read. pendingItems holds the ayahs still being fetched.
 */
public class AudioQariListActivity extends AppCompatActivity {
    /**
     * Insertion-ordered, so entries come back in the order they were recorded; unlike pendingItems
     * it is not synchronized.
     */
    public static final LinkedHashSet<String> downloadedItems = new LinkedHashSet<>();
    public static final LinkedHashSet<String> downloadedSurahs = downloadedItems;
    public static final LinkedHashSet<String> downloadedAyahs = downloadedItems;
    /**
     * Synchronized because downloadSurahAyahs adds to it from its worker thread while completions
     * may run on the UI thread; the isEmpty check in the wait loop goes through the same lock.
     */
    public static final Set<String> pendingItems = Collections.synchronizedSet(new LinkedHashSet<String>());
    /**
     * Static so the static methods can reach the views; it is replaced every time onCreate runs.
     */
    public static ViewHolder viewHolder;
    /**
     * Lets worker threads post to the UI thread and gives the list binder this screen.
     */
    private static AudioQariListActivity activity;

    public static final class ViewHolder {
        public final View searchBox;
        public final TextView countText;
        public final FrogoRecyclerView qariList;

        ViewHolder(View searchBox, TextView countText, FrogoRecyclerView qariList) {
            this.searchBox = searchBox;
            this.countText = countText;
            this.qariList = qariList;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_qari_list);
        AppUtils.appContext = this;
        activity = this;
        // The holder must exist before the watcher is added, because refreshQariList reads the
        // search box through it on the first keystroke.
        viewHolder = new ViewHolder(findViewById(R.id.etQariSearch), findViewById(R.id.tvQariCount), findViewById(R.id.frgQariList));
        ((EditText) viewHolder.searchBox).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every character typed rebuilds the whole list from the database.
                refreshQariList();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.appContext = this;
        // Rebuilt on every return to the screen, not only at creation, so the list reflects the
        // current data.
        refreshQariList();
    }

    /**
     * Shows the reciters whose name holds the search text, and their count.
     */
    public static void refreshQariList() {
        String search = ((EditText) viewHolder.searchBox).getText().toString();
        ArrayList<Qari> items = QuranDbHelper.getAudioList();
        // Walks from the end so that removing index i never shifts an index still to be visited;
        // with three items i runs 2, 1, 0. An empty search is contained in every name, so all
        // items stay.
        for (int i = items.size(); --i >= 0; ) {
            if (!items.get(i).name.contains(search)) {
                items.remove(i);
            }
        }
        // The label is followed by the number of items left after filtering.
        viewHolder.countText.setText("\u0643\u06c6\u06cc \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646 : " + items.size());
        // A fresh request each time; setEmptyLayout covers a search that matches no reciter.
        RecyclerBuilder<Qari> builder = viewHolder.qariList.createRequest();
        builder.setItems(items);
        builder.setItemLayout(R.layout.layout_qari_download);
        builder.setBinder(new QariListViewBinder(activity));
        builder.setEmptyLayout(R.layout.layout_empty);
        builder.build();
    }

    /**
     * Starts the surah-by-surah download of a reciter with one file per surah.
     */
    public static void downloadSurahsFrom(int firstSurah, String qari) {
        // Does no work of its own beyond starting downloadSurah at firstSurah.
        downloadSurah(firstSurah, qari);
    }

    /**
     * Fetches SSS.mp3 of one surah into mp3/<folder>; SurahCompletionTask then starts the next one.
     * A file already there counts as fetched.
     */
    public static void downloadSurah(int surah, String qari) {
        // Runs QariCountReporter on the UI thread before the file is checked, whichever branch
        // follows.
        activity.runOnUiThread(new QariCountReporter());
        String folder = "mp3/" + QuranDbHelper.findSurahEnglishName(qari);
        // String.format uses the default locale, whose digits need not be 0-9, hence
        // toEnglishDigits; in a locale that uses 0-9, surah 7 becomes 007.mp3.
        String fileName = AppUtils.toEnglishDigits(String.format("%03d.mp3", surah));
        SurahCompletionTask next = new SurahCompletionTask(surah, qari);
        if (BackupFiles.fileExists(folder, fileName)) {
            // The continuation runs at once on the calling thread instead of from a download
            // callback.
            next.onSuccess();
        } else {
            AppConstants.download(QuranDbHelper.getAudioUrl(qari) + fileName, folder, fileName, "", false, false, next);
        }
    }

    /**
     * Fetches SSSAAA.mp3 of every ayah of one surah into mp3/<folder> and returns when each has
     * been counted (fetched, failed or already there). Call it off the main thread.
     */
    public static void downloadSurahAyahs(int ayahCount, int surah, String qari) {
        // The name, the folder and the base URL are looked up once for the surah, not once per
        // ayah.
        String surahName = QuranDbHelper.getSurahArabicName(surah);
        String folder = "mp3/" + QuranDbHelper.findSurahEnglishName(qari);
        String url = QuranDbHelper.getAudioUrl(qari);
        for (int ayah = 1; ayah <= ayahCount; ayah++) {
            // Surah 2, ayah 255 gives 002255.mp3; three digits each keep surah and ayah apart up
            // to 999.
            String fileName = AppUtils.toEnglishDigits(String.format("%03d%03d.mp3", surah, ayah));
            // Each ayah gets its own task carrying its numbers and the surah's total, so
            // completions can arrive in any order.
            final DelegatingTask done = new DelegatingTask(new AyahProgressTask(surah, ayah, ayahCount, surahName));
            // Recorded before the download starts or the success is posted, so the key is in the
            // set before any completion can run.
            pendingItems.add(String.format("%03d%03d", surah, ayah));
            if (BackupFiles.fileExists(folder, fileName)) {
                // A stored file still goes through the same completion, posted to the UI thread
                // instead of run on this worker thread.
                activity.runOnUiThread(done::onSuccess);
            } else {
                AppConstants.download(url + fileName, folder, fileName, "", false, false, done);
            }
        }
        // Polls every 100 ms. This method never removes keys, so it returns only after other code
        // has emptied pendingItems, including keys added by any other batch still running.
        while (!pendingItems.isEmpty()) {
            try {
                // Interrupts are swallowed and the loop goes on, so an interrupt cannot cut the
                // wait short.
                Thread.sleep(100);
            } catch (InterruptedException ignored) {
            }
        }
    }

    /**
     * The whole Quran was counted: the list shows the reciter's delete button.
     */
    public static void finishAyahDownloads() {
        // May be called from a worker thread, so the rebuild is posted to the UI thread.
        activity.runOnUiThread(AudioQariListActivity::refreshQariList);
    }

    public static void onAyahBatchComplete() {
        // Same effect as finishAyahDownloads: one list refresh.
        finishAyahDownloads();
    }
}
