/*
 * Every show method ends in a Runnable posted to a Handler on the main Looper, so callers on any
 * thread get the toast later, not during the call. Styled variants resolve a colour and icon
 * resource pair from AppUtils.appContext and pass them to ToastRunnable; plain variants make a
 * standard Toast with a long or short length. The many aliases share these two paths, and the
 * public static fields are plain mutable state shared by the screens that use them.
 */
package app.messages;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;

import com.dev.hazhanjalal.tafseerinoor.R;

import app.audioplayer.ToastRunnable;
import app.util2.AppUtils;

/**
 * Toasts, shown on the main thread whatever thread calls: plain ones, and the coloured ones with
 * an icon built by ToastRunnable. Also holds the ayah-to-video tool's shared selection state. As
 * the listener of a sent feedback, it keeps the feedback document for MainActivity's reply check.
 */
public final class MessageHelper implements OnSuccessListener<DocumentReference> {
    public static Toast toast;

    /**
     * Selection state of the ayah-to-video tool; all start at 0 and are written elsewhere, e.g.
     * QariSpinnerListener uses spinnerSelectionCount to skip its first event.
     */
    public static int fromAyah, toAyah, surahNumber, rangeChangeCount, surahSelectCount, selectedSpinnerPosition, spinnerSelectionCount;
    /**
     * selectedPrimaryValue and selectedSecondaryValue receive the chosen Qari's folder and url
     * from QariSpinnerListener.
     */
    public static String reciterFolder, audioBaseUrl, selectedPrimaryValue, selectedSecondaryValue;
    public static boolean audioReady, downloadingAudio;

    @Override
    public void onSuccess(DocumentReference document) {
        // Stores the saved document's path and the send time in preferences, then confirms with a
        // success toast.
        AppUtils.putPref("feedback_last_message_id", document.getPath());
        AppUtils.putPref("feedback_last_message_time", System.currentTimeMillis());
        showSuccess("\u067e\u06d5\u06cc\u0627\u0645\u06d5\u06a9\u06d5\u062a \u0646\u06ce\u0631\u062f\u0631\u0627\u060c \u0633\u0648\u067e\u0627\u0633");
    }

    public static void showToast(int color, Drawable icon, String message) {
        // Posting means the toast appears only after the caller returns to the main loop, even
        // when called on the main thread.
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(color, icon, message));
    }

    public static void showStyledMessage(int color, Drawable icon, String message) {
        showToast(color, icon, message);
    }

    public static void showColoredToast(int color, Drawable icon, String message) {
        showToast(color, icon, message);
    }

    public static void showMessageWithIcon(int color, Drawable icon, String message) {
        showToast(color, icon, message);
    }

    private static void styled(int colorId, int iconId, String message) {
        // Colour and icon are resolved on the calling thread, before the post.
        showToast(ContextCompat.getColor(AppUtils.appContext, colorId), ContextCompat.getDrawable(AppUtils.appContext, iconId), message);
    }

    public static void showSuccess(String message) {
        styled(R.color.colorGreenChosen, R.drawable.ic_check, message);
    }

    public static void showSuccessMessage(String message) {
        showSuccess(message);
    }

    public static void showBookmarkAdded(String message) {
        showSuccess(message);
    }

    public static void showError(String message) {
        styled(R.color.colorRedChosen, R.drawable.ic_close, message);
    }

    public static void showErrorMessage(String message) {
        showError(message);
    }

    public static void showWarning(String message) {
        styled(R.color.colorOrangeDark, R.drawable.ic_warning, message);
    }

    public static void showInfo(String message) {
        styled(R.color.colorBlueChosen, R.drawable.ic_info, message);
    }

    public static void showBookmarkRemoved(String message) {
        showInfo(message);
    }

    private static void plain(final String message, final int length) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // length is Toast.LENGTH_SHORT or LENGTH_LONG; the wrappers below pass only those.
                Toast.makeText(AppUtils.appContext, message, length).show();
            }
        });
    }

    public static void showMessage(String message) {
        plain(message, Toast.LENGTH_LONG);
    }

    public static void show(String message) {
        plain(message, Toast.LENGTH_LONG);
    }

    public static void showLongMessage(String message) {
        plain(message, Toast.LENGTH_LONG);
    }

    public static void showShortMessage(String message) {
        plain(message, Toast.LENGTH_SHORT);
    }
}
