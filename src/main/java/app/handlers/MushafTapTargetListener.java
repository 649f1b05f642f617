/*
 * When the mushaf guide is dismissed, stores false under its guide preference key; showing and
 * skipping do nothing.
 */
package app.handlers;

import app.util2.AppUtils;
import guide.GuideBuilder;
import guide.GuideItem;

public final class MushafTapTargetListener implements GuideBuilder.GuideListener
{
    @Override
    public final void onDismiss()
    {
        AppUtils.putPref("taptarget_show_mushaf_info", false);
    }

    @Override
    public final void onShow(GuideItem guideItem) {}

    @Override
    public final void onSkip() {}
}
