package app.spinner;

import android.view.View;

/**
 * Click listener that forwards clicks to the spinner dialog.
 */
public final class SpinnerClickListener implements View.OnClickListener {

    public final com.chivorn.smartmaterialspinner.b_2 spinner;

    public SpinnerClickListener(com.chivorn.smartmaterialspinner.b_2 spinner) {
        this.spinner = spinner;
    }

    /**
     * Every click is forwarded to the spinner with both arguments false; nothing else happens
     * here.
     */
    @Override
    public final void onClick(View v) {
        this.spinner.N(false, false);
    }
}
