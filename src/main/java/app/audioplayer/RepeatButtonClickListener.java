/*
 * Cycles the ayah repeat count through a fixed list of values and stores the result in
 * preferences. On each click it swaps the repeat icon to match the new count and may show an info
 * dialog whose callback records that the warning was confirmed. It then reloads the audio playlist
 * on a new background thread, after the new count has been written.
 */
package app.audioplayer;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dev.hazhanjalal.tafseerinoor.R;

import java.util.ArrayList;

import resources.ResourceHelper;
import app.util2.AppUtils;

public final class RepeatButtonClickListener implements View.OnClickListener {

    public final ArrayList repeatList;
    public final ImageView repeatIcon;

    public RepeatButtonClickListener(ArrayList repeatList, ImageView repeatIcon) {
        this.repeatList = repeatList;
        this.repeatIcon = repeatIcon;
    }

    @Override
    public final void onClick(View v) {
        // repeatList holds the counts as strings, so the current count is turned into a string to
        // find its place. Example with ["1","2","3"]: a count of 3 gives index 2, then 3, then 3 %
        // 3 = 0, storing 1. A count not in the list gives -1, then 0, so it falls back to the
        // first entry. The list must not be empty, since the index is taken modulo its size.
        int index = repeatList.indexOf("" + AppUtils.getAyahRepeater());
        index++;
        index %= repeatList.size();
        AppUtils.putPref("ayah_repeater", Integer.parseInt(repeatList.get(index).toString()));

        // The count is read back from preferences after the write, and the drawable name
        // "ic_repeat_" plus that count goes through AppUtils.toEnglishDigits before the id lookup,
        // so a drawable must exist for every value in repeatList.
        int resourcePath = AppUtils.getDrawableId(AppUtils.toEnglishDigits("ic_repeat_" + AppUtils.getAyahRepeater()));
        repeatIcon.setImageResource(resourcePath);

        // The dialog shows until the warned flag is set, and after that on every click that leaves
        // the count at 10 or more.
        if (!AppUtils.getBooleanPref("warned_repeater_may_slow_down_audio_loading", false)
                || (AppUtils.getAyahRepeater() >= 10)) {
            // The callback sets the warned flag when the dialog is confirmed.
            RepeatWarningCallback callback = new RepeatWarningCallback();
            Context appContext = AppUtils.appContext;

            DialogHelper.showInfoDialogWithColor(appContext,
                    "\u0626\u0627\u06af\u0627\u062f\u0627\u0631\u06cc \u062e\u0627\u0648\u0628\u0648\u0648\u0646 !",
                    "\u0644\u06d5 \u062d\u0627\u06b5\u06d5\u062a\u06cc \u0632\u06cc\u0627\u062f\u0643\u0631\u062f\u0646\u06cc \u0698\u0645\u0627\u0631\u06d5\u06cc \u062f\u0648\u0648\u0628\u0627\u0631\u06d5 \u0643\u0631\u062f\u0646\u06d5\u0648\u06d5 \u0695\u06d5\u0646\u06af\u06d5 \u0643\u06d5\u0645\u06ce\u0643 \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646 \u062e\u0627\u0648\u062a\u0631 \u0644\u06c6\u062f \u0628\u0628\u0646. \u0644\u06d5\u0628\u06d5\u0631 \u0647\u06c6\u0643\u0627\u0631\u06cc \u0626\u06d5\u0648\u06d5\u06cc \u0634\u06ce\u0648\u06d5\u06cc \u0644\u06c6\u062f \u06a9\u0631\u062f\u0646\u06cc \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646\u0645\u0627\u0646 \u0648\u06d5\u0647\u0627 \u062f\u0627\u0646\u0627\u0648\u06d5 \u06a9\u0627\u062a\u06ce\u0643 \u062f\u06cc\u0627\u0631\u06cc \u0626\u06d5\u0643\u06d5\u06cc\u062a 10 \u062c\u0627\u0631 \u0626\u0627\u06cc\u06d5\u062a\u06d5\u0643\u0627\u0646 \u062f\u0648\u0648\u0628\u0627\u0631\u06d5 \u0628\u0643\u0627\u062a\u06d5\u0648\u06d5\u060c \u0626\u06ce\u0645\u06d5 10 \u062c\u0627\u0631 \u0647\u06d5\u0631 \u0626\u0627\u06cc\u06d5\u062a\u06ce\u0643 \u0632\u06cc\u0627\u062f\u0626\u06d5\u0643\u06d5\u06cc\u0646 \u0628\u06c6 \u067e\u0644\u06d5\u06cc\u0644\u06cc\u0633\u062a\u06cc \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646.\n\u0644\u06d5 \u062d\u0627\u06b5\u06d5\u062a\u06ce\u0643\u06cc \u0648\u06d5\u0643 \u0644\u06ce\u062f\u0627\u0646\u06cc \u0626\u0627\u06cc\u06d5\u062a\u06d5\u0643\u0627\u0646\u06cc \u0633\u0648\u0631\u06d5\u062a\u06cc \u0628\u0642\u0631\u0629 \u0626\u06d5\u06af\u06d5\u0631 \u062a\u06c6 10 \u062f\u0648\u0648\u0628\u0627\u0631\u06d5\u06a9\u0631\u062f\u0646\u06d5\u0648\u06d5\u062a \u0647\u06d5\u06b5\u0628\u0698\u0627\u0631\u062f\u0628\u06ce\u062a \u062f\u06d5\u0643\u0627\u062a\u06d5 10 * 286 \u062f\u06d5\u0646\u06af\u060c \u0648\u0627\u062a\u06d5 2,860 \u0632\u06cc\u0627\u062f\u0643\u0631\u062f\u0646\u06cc \u062f\u06d5\u0646\u06af.\n\n<font color=\"#e74c3c\">\u062a\u0643\u0627\u06cc\u06d5 \u062a\u06d5\u0646\u0647\u0627 \u0626\u0627\u06af\u0627\u062f\u0627\u0631\u06cc \u0626\u06d5\u0645 \u062d\u0627\u06b5\u06d5\u062a\u06d5\u0628\u06d5 \u0648 \u0644\u06d5\u0648\u06d5 \u0628\u06d5\u0626\u0627\u06af\u0627\u0628\u06d5 \u062e\u06ce\u0631\u0627\u06cc\u06cc \u0644\u06c6\u062f\u0628\u0648\u0648\u0646\u06cc \u062f\u06d5\u0646\u06af\u06d5\u06a9\u06d5 \u067e\u06d5\u06cc\u0648\u06d5\u0646\u062f\u06cc \u0628\u06d5 \u062e\u06ce\u0631\u0627\u06cc\u06cc \u0645\u06c6\u0628\u0627\u06cc\u0644\u06d5\u0643\u06d5\u062a\u06d5\u0648\u06d5 \u0647\u06d5\u06cc\u06d5.</font>\n\u0644\u06d5 \u062f\u0627\u0647\u0627\u062a\u0648\u0648 \u0625\u0646 \u0634\u0627\u0621 \u0627\u0644\u0644\u0647  \u06a9\u0627\u0631\u06cc \u0644\u06d5\u0633\u06d5\u0631 \u0626\u06d5\u0643\u06d5\u06cc\u0646 \u0628\u06c6 \u062e\u06ce\u0631\u0627\u062a\u0631\u06a9\u0631\u062f\u0646\u06cc.",

                    ResourceHelper.Drawables.getDrawable(appContext, R.drawable.ic_info),
                    callback,
                    AppUtils.appContext.getResources().getString(R.string.ok_button),
                    AppUtils.getColor(R.color.colorRedChosen));
        }

        // A new thread is started on every click, whether or not the dialog was shown.
        Thread mAudioPrepare = new Thread(new AudioPrepareRunnable());
        mAudioPrepare.start();
    }
}
