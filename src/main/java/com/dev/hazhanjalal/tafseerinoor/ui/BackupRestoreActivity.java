/*
 * Offers four actions: local backup and restore on new threads through LocalBackupTask and
 * LocalRestoreTask, and online backup and restore through Firestore. Online backup builds the JSON
 * on a worker thread and adds it as a new field named by the current time in milliseconds. Online
 * restore fetches the device document, sorts its field names as numbers with the newest first, and
 * offers the first backupListLimit of them in an ItemListDialog. onCreate makes sure the database
 * helper and FirebaseServices exist, and hides the online section unless onlineBackupActive is
 * set.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.audioplayer.DialogHelper;
import app.audioplayer.ItemListDialog;
import app.audioplayer.ItemViewBinder;
import app.db.OnlineBackupListener;
import app.db.DataRestoreAction;
import app.db.FirebaseServices;
import app.db.QuranDbHelper;
import app.db.ShowDataAndWaitRunnable;
import app.db.ShowSavingOnlineRunnable;
import app.db.ShowNoticeRunnable;
import app.handlers.LocalBackupTask;
import app.handlers.LocalRestoreTask;
import app.logging.ErrorLogger;
import app.messages.MessageHelper;
import app.prayer.Event;
import app.util2.AppUtils;
import da.FeedbackDocument;

/**
 * Backs up and restores bookmarks, last reads, notes, tasbihs, favourite books and chapters: to
 * the backup file, and online when remote config's is_online_backup_active allows it. Online, each
 * backup is a field of this device's document in "backups", named by its time.
 */
public class BackupRestoreActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_backup_restore);
        AppUtils.appContext = this;
        try {
            // Built only when the database is not yet open; a failure is logged and the screen
            // still loads.
            if (QuranDbHelper.prayerTimesDb == null) {
                new QuranDbHelper(AppUtils.appContext);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        // firestore is later dereferenced with no null check, so it is set up here when missing.
        if (FirebaseServices.firestore == null) {
            new FirebaseServices();
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("\u0647\u06d5\u06b5\u06af\u0631\u062a\u0646\u06cc \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc\u06cc\u0643\u0627\u0646");
        // GONE hides the online section and also frees the space it would take.
        findViewById(R.id.loOnline).setVisibility(FirebaseServices.onlineBackupActive ? View.VISIBLE : View.GONE);
    }

    public final DocumentReference backupDocument() {
        // Named by ANDROID_ID, so all backups from this device share one document and a different
        // ANDROID_ID reads a different one.
        return FirebaseServices.firestore.collection("backups").document(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /**
     * Takes a View, the signature android:onClick handlers need; the work runs on a new thread so
     * the UI thread is not blocked.
     */
    public final void backupLocal(View view) {
        new Thread(new LocalBackupTask()).start();
    }

    public final void restoreLocal(View view) {
        new Thread(new LocalRestoreTask()).start();
    }

    public final void backupOnline(View view) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new ShowNoticeRunnable());
                // Built on this worker thread; a null result ends the backup after the progress
                // shown above is hidden, and nothing is sent.
                String json = AppUtils.buildBackupJson();
                if (json == null) {
                    runOnUiThread(new LocalBackupTask.HideProgressDialog());
                    return;
                }
                runOnUiThread(new ShowSavingOnlineRunnable());
                Map<String, Object> backup = new HashMap<>();
                // The field name is the time in milliseconds, so restoreOnline can parse it back
                // with Long.valueOf and sort by it; every backup adds a new field and the older
                // ones stay.
                backup.put(String.valueOf(System.currentTimeMillis()), json);
                // update writes only this field into the existing document and leaves the others;
                // OnlineBackupListener receives the outcome.
                backupDocument().update(backup).addOnCompleteListener(new OnlineBackupListener());
            }
        }).start();
    }

    /**
     * Lists the latest FirebaseServices.backupListLimit backups, newest first; the chosen one is restored
     * by DataRestoreAction.
     */
    public final void restoreOnline(View view) {
        // When already on the UI thread, runOnUiThread runs the runnable at once, before the fetch
        // starts.
        runOnUiThread(new ShowDataAndWaitRunnable());
        backupDocument().get().addOnCompleteListener(new OnCompleteListener<FeedbackDocument>() {
            @Override
            public void onComplete(Task<FeedbackDocument> task) {
                // The progress is dismissed first, whether or not the fetch worked.
                DialogHelper.dismissProgressDialog();
                // A failed fetch and a document with no fields both end in the same warning.
                Map<String, Object> fields = task.isSuccessful() ? task.getResult().getData() : null;
                if (fields == null || fields.isEmpty()) {
                    MessageHelper.showWarning("\u0647\u06cc\u0686 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc\u06cc\u06d5\u06a9 \u0628\u06d5 \u0626\u06c6\u0646\u0644\u0627\u06cc\u0646 \u0647\u06d5\u06b5\u0646\u06d5\u06af\u06cc\u0631\u0627\u0648\u06d5");
                    return;
                }
                ArrayList<Long> times = new ArrayList<>();
                for (String key : fields.keySet()) {
                    // Every field name must be a number; any other name throws
                    // NumberFormatException here.
                    times.add(Long.valueOf(key));
                }
                // Sorting as Long rather than as String keeps names of different lengths in time
                // order.
                Collections.sort(times, Collections.<Long>reverseOrder());
                LinkedHashMap<String, Event> backups = new LinkedHashMap<>();
                for (int i = 0; i < times.size() && i < FirebaseServices.backupListLimit; i++) {
                    // format takes the Long as milliseconds; hh and a give a 12-hour clock with a
                    // marker, and toEnglishDigits is applied because the default locale formats
                    // the digits.
                    String label = AppUtils.toEnglishDigits(new SimpleDateFormat("yyyy/MM/dd - hh:mm a").format(times.get(i)));
                    // The LinkedHashMap keeps the newest-first order for the dialog, and each
                    // Event carries that backup's JSON for DataRestoreAction.
                    backups.put(label, new Event(0, 0, (String) fields.get(String.valueOf(times.get(i)))));
                }
                ItemListDialog itemListDialog = new ItemListDialog(BackupRestoreActivity.this);
                ((TextView) itemListDialog.dialog.findViewById(R.id.tvTitle)).setText("\u06af\u06ce\u0695\u0627\u0646\u06d5\u0648\u06d5\u06cc \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc\u06cc\u06d5\u06a9\u0627\u0646");
                itemListDialog.setSearchVisible(false);
                itemListDialog.items.addAll(backups.keySet());
                // With search hidden, filteredItems starts as a full copy of items, so every label
                // shows.
                itemListDialog.filteredItems.addAll(itemListDialog.items);
                itemListDialog.itemBinder = new ItemViewBinder(itemListDialog, new DataRestoreAction(backups));
                itemListDialog.show();
            }
        });
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            // Only the up arrow is handled here; any other item goes to the superclass.
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }
}
