/*
 * Single-method callback that receives the View an event concerns.
 */
package app.view;

import android.view.View;

public interface ViewEventListener {
    void onViewEvent(View view);
}
