package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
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
}
