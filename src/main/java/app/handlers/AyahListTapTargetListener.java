/*
 * When the ayah-list guide is dismissed, sets its guide preference to false and marks the
 * activity's menu as ready. Show and skip do nothing, and the constructor keeps no state.
 */
package app.handlers;

import app.util2.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.AyahListActivity;
import guide.GuideBuilder;
import guide.GuideItem;

public final class AyahListTapTargetListener implements GuideBuilder.GuideListener
{
    public AyahListTapTargetListener(GuideItem guideItem)
    {
    }

    @Override
    public final void onDismiss()
    {
        AppUtils.putPref("taptarget_show_list_ayah_activity_info", false);
        AyahListActivity.menuReady = true;
    }

    @Override
    public final void onShow(GuideItem guideItem)
    {
    }

    @Override
    public final void onSkip()
    {
    }
}
