/*
 * RangeListener that mirrors a range control's current bounds into two TextViews, writing min into
 * the first and max into the second on every change.
 */
package app.audioplayer;

import android.widget.TextView;

import app.callbacks.RangeListener;

public final class PairTextUpdater implements RangeListener {
    public final TextView minView;
    public final TextView maxView;

    public PairTextUpdater(TextView minView, TextView maxView) {
        this.minView = minView;
        this.maxView = maxView;
    }

    @Override
    public final void onValuesChanged(Number min, Number max) {
        // Values are shown through Number.toString(), so an Integer bound displays as 3 while a
        // Float bound displays as 3.0.
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(min.toString());
        this.minView.setText(sb.toString());

        StringBuilder sb2 = new StringBuilder();
        sb2.append("");
        sb2.append(max.toString());
        this.maxView.setText(sb2.toString());
    }
}
