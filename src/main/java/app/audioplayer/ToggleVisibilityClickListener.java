/*
 * Toggles a container between shown and gone on click, switching the label's arrow drawable to
 * match.
 */
package app.audioplayer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dev.hazhanjalal.tafseerinoor.R;

import app.util2.AppUtils;

public final class ToggleVisibilityClickListener implements View.OnClickListener {

    public final ViewGroup container;
    public final TextView label;

    public ToggleVisibilityClickListener(ViewGroup container, TextView label) {
        this.container = container;
        this.label = label;
    }

    @Override
    public final void onClick(View v) {

        // Only VISIBLE counts as open; a container that is INVISIBLE or GONE is shown on click.
        // The arrow points down when collapsed and up when expanded, set on the label's "l"
        // position.
        if (container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.GONE);
            AppUtils.setDrawableByPosition(R.drawable.ic_arrow_down, "l", label);
        } else {
            AppUtils.setDrawableByPosition(R.drawable.ic_arrow_up, "l", label);
            container.setVisibility(View.VISIBLE);
        }
    }
}
