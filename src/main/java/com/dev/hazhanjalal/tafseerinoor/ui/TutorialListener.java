/*
 * Records that the prayer-time guide finished by clearing first_open_prayer_time; stepping or
 * cancelling changes nothing, so a cancelled guide shows again on the next resume.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import guide.GuideBuilder;
import guide.GuideItem;
import app.util2.AppUtils;

public final class TutorialListener implements GuideBuilder.GuideListener {

    @Override
    public final void onTutorialComplete() {
        AppUtils.putPref("first_open_prayer_time", false);
    }

    @Override
    public final void onTutorialStep(GuideItem item) {
    }

    @Override
    public final void onTutorialCancel() {
    }
}
