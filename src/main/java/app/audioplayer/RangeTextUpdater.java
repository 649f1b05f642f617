/*
 * Receives two numbers from a range control and writes each one, as its toString() text, into its
 * own TextView.
 */
package app.audioplayer;

import android.widget.TextView;

import app.callbacks.RangeListener;

public final class RangeTextUpdater implements RangeListener {
    public final TextView firstView;
    public final TextView secondView;

    public RangeTextUpdater(TextView firstView, TextView secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final void onValuesChanged(Number firstValue, Number secondValue) {
        // toString() is called directly, so a null value throws, and both values must be non-null.
        String firstText = "" + firstValue.toString();
        String secondText = "" + secondValue.toString();
        firstView.setText(firstText);
        secondView.setText(secondText);
    }
}
