package app.audioplayer;

import android.view.View;

import app.callbacks.ActionCallback;
import recycler.RecyclerAdapter.ActionListener;
import app.prayer.PrayerSlot;
import app.util2.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.AyahMushafActivity;

/**
 * Applies one mushaf colour preset: saves it, updates the activity's statics and views, then
 * redraws.
 */
public final class MushafColorListener implements View.OnClickListener {

    public final PrayerSlot option;
    public final ActionCallback callback;

    public MushafColorListener(PrayerSlot option, ActionListener callback) {
        this.option = option;
        this.callback = callback;
    }

    @Override public final void onClick(View v) {
        boolean isVisible = AyahMushafActivity.isVisible;
        //We set the variables and ui to the option.
        int textColor = option.first;
        AppUtils.putPref("mus_haf_color_text", textColor);
        int background = option.second;
        AppUtils.putPref("mus_haf_color_background", background);
        boolean invertImage = option.enabled;
        AppUtils.putPref("mus_haf_color_invert_image", invertImage);
        //Change variables used by mushaf
        AyahMushafActivity.textColor = textColor;
        AyahMushafActivity.backgroundColor = background;
        AyahMushafActivity.invertImage = invertImage;
        //Change the number view and background to selected option
        AyahMushafActivity.pageNumberView.setTextColor(textColor);
        AyahMushafActivity.mainLayout.setBackgroundColor(background);
        //reload page to reflect changes
        AyahMushafActivity.loadPage();
        //We report the action as done
        callback.onAction();
    }
}
