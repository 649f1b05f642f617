/*
 * When the bottom edge changes, the list scrolls back so the item at Q0 is at the top again.
 */
package app.spinner;

import android.view.View;

/**
 * Scrolls the list to the selected position when the bottom of the layout changes.
 */
public final class SpinnerLayoutChangeListener implements View.OnLayoutChangeListener {

    public final com.chivorn.smartmaterialspinner.b_2 spinner;

    public SpinnerLayoutChangeListener(com.chivorn.smartmaterialspinner.b_2 spinner) {
        this.spinner = spinner;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The two branches are the same: any change in the bottom edge up or down triggers the
        // scroll, while no change does nothing. The scroll runs only for a Q0 of 0 or more with
        // smooth scrollbar enabled, over 10 ms with a top offset of 0.
        if (bottom < oldBottom) {
            if (spinner.Q0 >= 0 && spinner.z0.isSmoothScrollbarEnabled()) {
                spinner.z0.smoothScrollToPositionFromTop(spinner.Q0, 0, 10);
            }
        } else if (bottom > oldBottom) {
            if (spinner.Q0 >= 0 && spinner.z0.isSmoothScrollbarEnabled()) {
                spinner.z0.smoothScrollToPositionFromTop(spinner.Q0, 0, 10);
            }
        }
    }
}
