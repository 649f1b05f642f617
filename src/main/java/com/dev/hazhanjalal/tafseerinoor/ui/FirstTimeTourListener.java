/*
 * Follows the first-run tour: completing it stores tasbih_first_time_open as false so onResume
 * stops showing it, while steps and cancelling change nothing.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import guide.GuideItem;
import guide.GuideBuilder;
import app.util2.AppUtils;

public final class FirstTimeTourListener implements GuideBuilder.GuideListener {
    @Override
    public void onTutorialStep(GuideItem guideItem) {

    }

    @Override
    public void onTutorialComplete() {
        AppUtils.putPref("tasbih_first_time_open", false);
    }

    @Override
    public void onTutorialCancel() {

    }

}
