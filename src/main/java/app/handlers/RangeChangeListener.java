/*
 * Keeps MessageHelper.fromAyah and toAyah in step with a CrystalRangeSeekbar's selection and shows
 * both numbers on two labels. MessageHelper.rangeChangeCount is shared state that marks whether
 * the first callback has already been seen.
 */
package app.handlers;

import android.app.Activity;
import android.widget.TextView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import app.callbacks.RangeListener;
import app.messages.MessageHelper;
import app.util2.AppUtils;

public final class RangeChangeListener
        implements RangeListener {

    public final CrystalRangeSeekbar rangeBar;

    public final TextView minLabel;

    public final TextView maxLabel;

    public RangeChangeListener(CrystalRangeSeekbar rangeBar,
                               TextView minLabel,
                               TextView maxLabel) {
        this.rangeBar = rangeBar;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
    }

    @Override
    public void onValuesChanged(Number minValue,
                                Number maxValue) {
        // The first callback comes from the initial setup and is skipped.
        if (MessageHelper.rangeChangeCount == 0) {
            // The counter moves from 0 to 1 here and is not raised again in this class, so every
            // later callback takes the update branch.
            MessageHelper.rangeChangeCount++;
        } else {
            // The values come from the bar itself, not from the minValue and maxValue parameters.
            MessageHelper.fromAyah = rangeBar.getSelectedMinValue().intValue();
            MessageHelper.toAyah = rangeBar.getSelectedMaxValue().intValue();

            ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    minLabel.setText(AppUtils.toEnglishDigits(MessageHelper.fromAyah));
                    maxLabel.setText(AppUtils.toEnglishDigits(MessageHelper.toAyah));
                }
            });
        }
    }
}
