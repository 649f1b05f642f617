package app.handlers;

import android.content.Intent;
import android.view.Gravity;
import android.view.MenuItem;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.ui.AudioQariListActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.BookmarkSearchCommentActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.ReadyImagesActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.RekxstnActivity;
import com.google.android.material.navigation.NavigationView;

/**
 * Holds the main activity for the navigation view.
 */
public final class NavigationItemListener
        implements NavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity;

    public NavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intent intent;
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
        } else {
            return false;
        }
        activity.drawerLayout.closeDrawer(Gravity.LEFT);
        activity.startActivity(intent);
        return true;
    }
}
