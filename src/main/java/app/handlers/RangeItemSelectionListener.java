/*
 * When a surah is picked in a spinner, sets MessageHelper.surahNumber and resets the ayah range
 * bar to that surah's ayahCount, then refreshes the two labels from the bar.
 * MessageHelper.surahSelectCount marks whether the first selection has been seen. items must hold
 * SurahItem objects in the spinner's order, because position indexes the list directly.
 */
package app.handlers;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import java.util.ArrayList;

import app.messages.MessageHelper;
import models.SurahItem;
import app.util2.AppUtils;

public final class RangeItemSelectionListener
        implements AdapterView.OnItemSelectedListener {

    public final CrystalRangeSeekbar rangeBar;

    public final ArrayList items;

    public final TextView minLabel;

    public final TextView maxLabel;

    public RangeItemSelectionListener(CrystalRangeSeekbar rangeBar,
                                      ArrayList items,
                                      TextView minLabel,
                                      TextView maxLabel) {
        this.rangeBar = rangeBar;
        this.items = items;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The first selection comes from the initial setup and is skipped.
        if (MessageHelper.surahSelectCount == 0) {
            MessageHelper.surahSelectCount++;
            return;
        }

        rangeBar.r = ((SurahItem) items.get(position)).ayahCount;
        rangeBar.n = ((SurahItem) items.get(position)).ayahCount;
        // toAyah is always reset to 1 here, while fromAyah is reset only in the branch below.
        MessageHelper.toAyah = 1;
        rangeBar.t = 1;
        rangeBar.p = 1;

        // Spinner positions start at 0, so position 0 gives surah 1.
        MessageHelper.surahNumber = position + 1;

        // Suppose the old minimum is 200 and the new surah has 7 ayat. fromAyah then goes back to
        // 1; a minimum that still fits keeps its value.
        if (Integer.parseInt(rangeBar.getSelectedMinValue().toString()) >
                ((SurahItem) items.get(position)).ayahCount) {
            MessageHelper.fromAyah = 1;
            rangeBar.s = 1;
            rangeBar.o = 1;
        }

        // The labels are filled from the bar's selected values after this call.
        rangeBar.b();

        ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                minLabel.setText(AppUtils.toEnglishDigits(rangeBar.getSelectedMinValue().toString()));
                maxLabel.setText(AppUtils.toEnglishDigits(rangeBar.getSelectedMaxValue().toString()));
            }
        });
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
