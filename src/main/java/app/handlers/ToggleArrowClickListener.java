/*
 * Shows or hides a panel on click and rotates the arrow to 180 degrees when shown and 0 when
 * hidden. Every click also saves show_ayah_to_video_is_experimental as false.
 */
package app.handlers;

import android.view.View;

import app.util2.AppUtils;

public final class ToggleArrowClickListener
        implements View.OnClickListener {

    public final View panel;
    public final View arrow;

    public ToggleArrowClickListener(View panel, View arrow) {
        this.panel = panel;
        this.arrow = arrow;
    }

    @Override
    public void onClick(View v) {
        AppUtils.putPref("show_ayah_to_video_is_experimental", false);

        // Any state other than VISIBLE, including INVISIBLE, leads to showing the panel.
        if (panel.getVisibility() == View.VISIBLE) {
            arrow.setRotation(0);
            panel.setVisibility(View.GONE);
        } else {
            arrow.setRotation(180);
            panel.setVisibility(View.VISIBLE);
        }
    }
}
