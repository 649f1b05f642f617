/*
 * Handles drawer menu selections in MainActivity. Most items pick an intent that is started once
 * the left drawer closes. The feedback item builds and shows a dialog instead. Any other item
 * returns false, so the selection is not treated as handled.
 */
package app.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.EditText;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.ui.AudioQariListActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.BookmarkSearchCommentActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.ReadyImagesActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.RekxstnActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import app.audioplayer.ClearErrorWatcher;
import app.audioplayer.DeviceInfoShareListener;
import app.audioplayer.FeedbackSubmitListener;

public final class NavigationItemListener
        implements NavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity;

    public NavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each branch that falls through assigns intent. The feedback and unmatched branches
        // return early, so intent is never read unassigned.
        Intent intent;
        // Items 4 and 5 open the same screen and are told apart only by which boolean extra is
        // set, getBookmarks or getNotes.
        if (item.getItemId() == 4) {
            intent = new Intent(activity, BookmarkSearchCommentActivity.class).putExtra("getBookmarks", true);
        } else if (item.getItemId() == 5) {
            intent = new Intent(activity, BookmarkSearchCommentActivity.class).putExtra("getNotes", true);
        } else if (item.getItemId() == R.id.nav_settings) {
            intent = new Intent(activity, RekxstnActivity.class);
        } else if (item.getItemId() == R.id.nav_audio) {
            intent = new Intent(activity, AudioQariListActivity.class);
        } else if (item.getItemId() == R.id.nav_ready_images) {
            intent = new Intent(activity, ReadyImagesActivity.class);
        } else if (item.getItemId() == R.id.nav_feedback) {
            Dialog dialog = new Dialog(activity, R.style.alert);
            dialog.setContentView(R.layout.dialog_feedback);
            EditText etFeedback = dialog.findViewById(R.id.etFeedback);
            TextInputLayout tilFeedback = dialog.findViewById(R.id.tilFeedback);
            // The text watcher and the send listener both get tilFeedback, and the send listener
            // also gets the dialog and the text field.
            etFeedback.addTextChangedListener(new ClearErrorWatcher(tilFeedback));
            dialog.findViewById(R.id.btnSend).setOnClickListener(new FeedbackSubmitListener(etFeedback, dialog, tilFeedback));
            dialog.findViewById(R.id.lblDeviceInfo).setOnClickListener(new DeviceInfoShareListener());
            // The drawer is closed before show(), as in the intent path below.
            activity.drawerLayout.closeDrawer(Gravity.LEFT);
            dialog.show();
            // Returning true marks the item as handled even though no activity starts.
            return true;
        } else {
            return false;
        }
        activity.drawerLayout.closeDrawer(Gravity.LEFT);
        activity.startActivity(intent);
        return true;
    }
}
