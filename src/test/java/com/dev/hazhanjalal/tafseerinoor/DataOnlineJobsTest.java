/*
 * Drives the app's online and data jobs under Robolectric with native graphics. These are remote
 * config applied on the main screen, the feedback dialog and its reply, the backup screen's file
 * and online backups, a direct backup round trip, and a push message's notification. Remote values
 * are set by writing into the map remote() returns after clearing it, and dialogs are found by the
 * text they show through shown(). Firestore results are read with getResult(), and TestApp.idle
 * and await let queued and background work finish before each check. rememberData and
 * assertDataBack form a pair: the second expects exactly what the first wrote.
 */
package com.dev.hazhanjalal.tafseerinoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.hazhanjalal.tafseerinoor.notification.HandleFCM;
import com.dev.hazhanjalal.tafseerinoor.ui.BackupRestoreActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.BookListActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;
import java.util.Map;

import app.audioplayer.DialogHelper;
import app.db.QuranDbHelper;
import app.support.PrefsHelper;
import app.util.AppHelpers;
import app.util2.AppUtils;
import app.util2.BackupFiles;
import app.util2.RemoteConfigHandler;

/** Jobs 13, 14, 40 and 41 (remote config, feedback, backup and restore, push message), and their rules. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataOnlineJobsTest {

    /**
     * Clears the values map reached through the FirebaseRemoteConfig singleton and returns that
     * same map. A test's puts are then the values the app reads next, and values left by an
     * earlier test are gone.
     */
    static Map<String, String> remote() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.h.c.values.clear();
        return config.h.c.values;
    }

    /** The shown dialog whose view id holds text, or null. */
    static Dialog shown(int id, String text) {
        // getShownDialogs also lists dialogs already dismissed, so isShowing is checked. A dialog
        // without the id gives a null view, and the first match wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView view = dialog.findViewById(id);
            if (dialog.isShowing() && view != null && view.getText().toString().contains(text)) return dialog;
        }
        return null;
    }

    /**
     * The text "popup " plus the time lets each test pick out the popup it placed.
     */
    static String popup(long time, String duration) throws Exception {
        return new JSONArray().put(new JSONObject().put("time", time).put("text", "popup " + time).put("duration", duration)).toString();
    }

    /**
     * Writes one of each kind of user data: an event, two notes, a tasbih count, a book's
     * favourite time and page, an azkar chapter and a favourite. The second note holds
     * backslashes, which must survive the backup's JSON.
     */
    static void rememberData() {
        QuranDbHelper.insertEvent(1000L, 112, 1, 1);
        QuranDbHelper.updateNote(112, 1, "a note");
        QuranDbHelper.updateNote(112, 2, "see C:\\notes\\");
        PrefsHelper.incrementTasbih(3, 33, 5);
        QuranDbHelper.tnBooksDb.execSQL("UPDATE book_data SET fav_time=7, at_page=2 WHERE unique_text='sample-book-2'");
        PrefsHelper.updateAzkarFavTime(8L, 2);
        AppHelpers.updateFavoriteTime(9L, 1);
    }

    static void assertDataBack() {
        assertTrue(QuranDbHelper.hasEvent(112, 1, 1));
        // The noted verses come back with 112:1 before 112:2, which is the order these index
        // lookups expect.
        assertEquals("a note", QuranDbHelper.getNotedVerses().get(0).note);
        assertEquals("see C:\\notes\\", QuranDbHelper.getNotedVerses().get(1).note);
        assertEquals(33, PrefsHelper.getTasbih(3).end);
        assertEquals(7L, PrefsHelper.findBookByUniqueText("sample-book-2").favTime);
        assertEquals(2, PrefsHelper.findBookByUniqueText("sample-book-2").atPage);
        // The cast is needed because getFavoriteAzkarChapters is not typed as a list of Event.
        assertEquals(2, ((app.prayer.Event) PrefsHelper.getFavoriteAzkarChapters().get(0)).start);
        assertEquals(1, AppHelpers.getFavorites().get(0).start);
    }

    // Job 13: MainActivity applies remote config: update dialog (Visit opens the store page), popup
    // message, Ramadan image, Hijri shift.
    @Test
    public void remoteConfigFromMainScreen() throws Exception {
        Map<String, String> values = remote();
        // 100000 is above the running app's version code, so the update dialog must appear.
        values.put("version_build", "100000");
        values.put("version_url", "https://store.example/app");
        values.put("version_info", new JSONArray().put("Faster search").put("New fonts").toString());
        // A start one second in the past with "onetime" makes the popup due now.
        values.put("popup", popup(System.currentTimeMillis() - 1000, "onetime"));
        // A startDate 36 hours back puts today after the Ramadan start, so the image dialog is
        // shown.
        values.put("ramadhan", new JSONArray().put(new JSONObject().put("startDate", System.currentTimeMillis() - 36 * 3600000L)
                .put("imgDirectory", "http://127.0.0.1:8765/ramadhan/")).toString());
        values.put("shift_hijri_date", "2");
        // Cleared so the MainActivity started next runs its remote config step with the values
        // above.
        MainActivity.remoteConfigStarted = false;
        MainActivity main = TestApp.startMain();

        assertEquals(2, AppUtils.getIntPref(0, "shift_hijri_date"));
        assertNotNull(shown(R.id.tvText, "popup "));
        boolean ramadhan = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The Ramadan dialog is recognised by a visible imgURL view in any shown dialog.
            ramadhan |= dialog.findViewById(R.id.imgURL) != null && dialog.findViewById(R.id.imgURL).getVisibility() == View.VISIBLE;
        }
        assertTrue(ramadhan);
        Dialog update = shown(R.id.lblTitle, main.getString(R.string.update_available));
        // version_info items are joined with a newline after each one, including the last.
        assertEquals("Faster search\nNew fonts\n", ((TextView) update.findViewById(R.id.lblMessage)).getText().toString());
        update.findViewById(R.id.btnConfirm).performClick();
        // Visit starts an ACTION_VIEW intent whose data is version_url.
        Intent visit = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, visit.getAction());
        assertEquals("https://store.example/app", visit.getDataString());
    }

    // Rules of the update dialog (equal version: none; higher: shown, Close closes) and of the popup
    // ("onetime" shows once; a date window shows only inside it).
    @Test
    public void remoteConfigRules() throws Exception {
        MainActivity main = TestApp.startMain();
        Map<String, String> values = remote();
        // The handler is built directly and fed a successful task, so each rule can be rerun
        // without restarting the activity.
        RemoteConfigHandler handler = new RemoteConfigHandler(FirebaseRemoteConfig.getInstance());
        String update = main.getString(R.string.update_available);
        // A version_build equal to the app's own code must show no update dialog.
        values.put("version_build", String.valueOf(AppUtils.getAppVersionCode()));
        long now = System.currentTimeMillis();
        values.put("popup", popup(now - 1000, "onetime"));
        handler.onComplete(Tasks.forResult(true));
        TestApp.idle();
        assertNull(shown(R.id.lblTitle, update));
        Dialog once = shown(R.id.tvText, "popup " + (now - 1000));
        once.dismiss();
        // Running the same "onetime" popup again after it was dismissed must not show it a second
        // time.
        handler.onComplete(Tasks.forResult(true));
        assertNull(shown(R.id.tvText, "popup " + (now - 1000)));

        // With "day", a popup from 3 × 86400000 ms (72 hours) ago is outside its window; the one
        // from an hour ago is inside.
        values.put("popup", popup(now - 3 * 86400000L, "day"));
        handler.onComplete(Tasks.forResult(true));
        assertNull(shown(R.id.tvText, "popup " + (now - 3 * 86400000L)));
        values.put("popup", popup(now - 3600000L, "day"));
        // One above the current code shows the update dialog, and its negative button closes it.
        values.put("version_build", String.valueOf(AppUtils.getAppVersionCode() + 1));
        handler.onComplete(Tasks.forResult(true));
        assertNotNull(shown(R.id.tvText, "popup " + (now - 3600000L)));
        Dialog dialog = shown(R.id.lblTitle, update);
        dialog.findViewById(R.id.btnNegative).performClick();
        assertFalse(dialog.isShowing());
    }

    // Job 14: the drawer's feedback dialog sends a feedback document; the next day's check on the
    // main screen shows the reply.
    @Test
    public void feedbackAndReply() throws Exception {
        MainActivity main = TestApp.startMain();
        // Fires the drawer's feedback item directly instead of opening the drawer.
        MainActivity.navigationView.getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText text = dialog.findViewById(R.id.etFeedback);
        text.setText("abc");
        dialog.findViewById(R.id.btnSend).performClick();
        // "abc" is refused with an error on the TextInputLayout, and the dialog stays open.
        assertNotNull(((TextInputLayout) dialog.findViewById(R.id.tilFeedback)).getError());
        text.setText("The tafseer of 2:255 is missing");
        dialog.findViewById(R.id.btnSend).performClick();
        // Idling lets the Firestore write finish, after which the dialog closes.
        TestApp.idle();
        assertFalse(dialog.isShowing());
        String path = AppUtils.getStringPref("feedback_last_message_id", "");
        DocumentReference document = FirebaseFirestore.getInstance().collection("feedback").document(AppUtils.toDocumentId(path));
        assertEquals("The tafseer of 2:255 is missing", document.get().getResult().getString("feedback"));

        // Setting _reply makes the next main screen start show the reply, and confirming it clears
        // the saved id.
        document.update(Collections.<String, Object>singletonMap("_reply", "Thank you, added"));
        main.finish();
        TestApp.startMain();
        Dialog reply = shown(R.id.lblMessage, "Thank you, added");
        reply.findViewById(R.id.btnConfirm).performClick();
        assertEquals("", AppUtils.getStringPref("feedback_last_message_id", ""));
    }

    // Job 40: the backup screen (from the book list) backs up to the file and online, and restores
    // from both.
    @Test
    public void backupAndRestoreScreen() throws Exception {
        Map<String, String> values = remote();
        // Turning online backup on makes the loOnline group visible.
        values.put("is_online_backup_active", "true");
        values.put("number_of_backups_to_return", "3");
        MainActivity.remoteConfigStarted = false;
        BookListActivity list = BookJobsTest.openLibrary();
        // Menu item 0 opens BackupRestoreActivity, and TestApp.follow starts the activity the list
        // launched.
        BookListActivity.optionsMenu.performIdentifierAction(0, 0);
        BackupRestoreActivity screen = TestApp.follow(list, BackupRestoreActivity.class);
        // Child 0 of this group backs up to the file and child 1 restores from it; loOnline's
        // children keep the same order for online.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup online = screen.findViewById(R.id.loOnline);
        assertEquals(View.VISIBLE, online.getVisibility());
        QuranDbHelper.insertEvent(1000L, 112, 1, 1);
        File file = new File(BackupFiles.backupDirectory, "tn_backup.hjs");
        // The file is deleted so that its later existence proves this backup wrote it.
        file.delete();

        buttons.getChildAt(0).performClick();
        // The backup runs in the background, so the wait also covers the progress dialog closing.
        TestApp.await(() -> file.exists() && !DialogHelper.progressDialog.isShowing());
        online.getChildAt(0).performClick();
        // The online backup lands in the backups collection, under the device's ANDROID_ID.
        TestApp.await(() -> FirebaseFirestore.getInstance().collection("backups").document(
                android.provider.Settings.Secure.getString(screen.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID))
                .get().getResult().getData() != null && !DialogHelper.progressDialog.isShowing());

        // Clearing my_events before each restore means only the restore can bring the event back.
        QuranDbHelper.quranDb.execSQL("DELETE FROM my_events");
        buttons.getChildAt(1).performClick();
        TestApp.await(() -> QuranDbHelper.hasEvent(112, 1, 1) && !DialogHelper.progressDialog.isShowing());

        QuranDbHelper.quranDb.execSQL("DELETE FROM my_events");
        online.getChildAt(1).performClick();
        TestApp.idle();
        RecyclerView backups = ShadowDialog.getLatestDialog().findViewById(R.id.frgItemList);
        // The RecyclerView makes no rows until it is measured and laid out; a fixed 1080 × 1920
        // size makes the first row exist to click.
        backups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        backups.layout(0, 0, 1080, 1920);
        // Tapping the first listed backup restores it.
        backups.getChildAt(0).findViewById(R.id.topLayout).performClick();
        TestApp.idle();
        assertTrue(QuranDbHelper.hasEvent(112, 1, 1));
    }

    // Rules of the backup: a round trip into fresh databases brings back bookmarks, notes, tasbih
    // counts, favourite books and chapters; a broken or missing file restores nothing.
    @Test
    public void backupRoundTripAndBrokenFile() throws Exception {
        MainActivity main = TestApp.startMain();
        rememberData();
        assertTrue(AppUtils.saveBackupFile());

        // The four main database files are deleted and then reinstalled fresh by the construction
        // below, so restored data can only come from the backup.
        for (String db : new String[]{"quran.db", "prayertimes.db", "farmuda.db", "tn_books.db"}) {
            new File(QuranDbHelper.getDatabasePath(db)).delete();
        }
        new QuranDbHelper(main);
        assertFalse(QuranDbHelper.hasEvent(112, 1, 1));
        // Returns true once the file written by saveBackupFile has been applied.
        assertTrue(AppUtils.restoreBackup(""));
        assertDataBack();

        try (FileWriter writer = new FileWriter(new File(BackupFiles.backupDirectory, "tn_backup.hjs"))) {
            // Truncated JSON must make the restore return false, and so must a missing file.
            writer.write("{\"event\":[{\"surah\":1,");
        }
        assertFalse(AppUtils.restoreBackup(""));
        new File(BackupFiles.backupDirectory, "tn_backup.hjs").delete();
        assertFalse(AppUtils.restoreBackup(""));
    }

    // Job 41: a push message posts its notification with its title and body.
    @Test
    public void pushMessagePostsNotification() {
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        // gcm.n.title and gcm.n.body are the notification keys RemoteMessage reads for the title
        // and body.
        data.putString("gcm.n.title", "New tafseer");
        data.putString("gcm.n.body", "Surah Al-Mulk was added");
        data.putString("url", "example.org/news");
        HandleFCM service = Robolectric.setupService(HandleFCM.class);
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the id 762009, the id it is posted under.
        Notification notification = shadowOf(manager).getNotification(762009);
        assertEquals("New tafseer", shadowOf(notification).getContentTitle().toString());
        assertEquals("Surah Al-Mulk was added", shadowOf(notification).getContentText().toString());
    }
}
