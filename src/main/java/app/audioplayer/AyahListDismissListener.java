/*
 * When the ayah-options dialog closes, saves the ayah list's scroll state and reloads both
 * typefaces into AyahListActivity's static fields. It then either runs the supplied callback or,
 * with none, restarts the activity with ayah -1.
 */
package app.audioplayer;

import android.content.Context;
import android.content.DialogInterface;

import app.callbacks.ActionCallback;
import app.util2.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.AyahListActivity;

public final class AyahListDismissListener implements DialogInterface.OnDismissListener {
    public final ActionCallback callback;
    public final Context context;


    public AyahListDismissListener(Context con, ActionCallback callback) {
        this.callback = callback;
        this.context  = con;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Any exception here, such as an unset recycler or layout manager, is swallowed so that
        // the callback or restart below still runs.
        try {
            // Scroll state is saved only when a saved parcel already exists.
            if (AppUtils.savedParcel != null)
                AppUtils.savedParcel = AyahListActivity.ayahRecyclerView.getLayoutManager().onSaveInstanceState();
            AyahListActivity.primaryTypeface = AppUtils.getAyahTypeface();
            AyahListActivity.secondaryTypeface = AppUtils.getTafseerTypeface();
        } catch (Exception ignored) {
        }
        if (callback != null)
            callback.execute();
        else
            AppUtils.restartActivityWithAyah(context, -1);
    }
}
