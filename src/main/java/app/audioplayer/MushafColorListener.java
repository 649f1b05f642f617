package app.audioplayer;

import android.view.View;

import app.callbacks.ActionCallback;
import recycler.RecyclerAdapter.ActionListener;
import app.prayer.MushafColorOption;
import app.util2.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.AyahMushafActivity;

/**
 * Applies one mushaf colour preset: saves it, updates the activity's statics and views, then
 * redraws.
 */
public final class MushafColorListener implements View.OnClickListener {

    public final MushafColorOption option;
    public final ActionCallback callback;

    public MushafColorListener(MushafColorOption option, ActionListener callback) {
        this.option = option;
        this.callback = callback;
    }

    @Override public final void onClick(View v) {
        boolean isVisible = AyahMushafActivity.isVisible;
        //We set the variables and ui to the option.
        int textColor = option.textColor;
        AppUtils.putPref("mus_haf_color_text", textColor);
        int background = option.backgroundColor;
        AppUtils.putPref("mus_haf_color_background", background);
        boolean invertImage = option.invertImage;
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
