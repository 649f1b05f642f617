/*
 * A guide listener that reacts only to dismissal, saving taptarget_show_book_info as false. Clicks
 * and skips do nothing, so a skip leaves the preference as it was.
 */
package app.handlers;

import guide.GuideBuilder;
import guide.GuideItem;
import app.util2.AppUtils;

public final class TapTargetPrefsListener
        implements GuideBuilder.GuideListener {

    @Override
    public void onTargetClicked(GuideItem guideItem) {
    }

    @Override
    public void onDismissed() {
        AppUtils.putPref("taptarget_show_book_info", false);
    }

    @Override
    public void onSkipped() {
    }
}
