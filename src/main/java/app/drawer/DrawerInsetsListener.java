/*
 * Gives a DrawerLayout the window insets it receives, then consumes them.
 */
package app.drawer;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerInsetsListener implements View.OnApplyWindowInsetsListener {

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        DrawerLayout drawerLayout = (DrawerLayout) view;
        int top = windowInsets.getSystemWindowInsetTop();
        // The flag depends only on the top system inset: a status-bar height of 0 gives false.
        boolean hasInsets = top > 0;

        drawerLayout.I = windowInsets;
        drawerLayout.J = hasInsets;
        // The drawer skips drawing only when there is no top inset and it has no background.
        drawerLayout.setWillNotDraw(!hasInsets && drawerLayout.getBackground() == null);
        drawerLayout.requestLayout();

        // The system window insets are returned consumed, so they stop here.
        return windowInsets.consumeSystemWindowInsets();
    }
}
