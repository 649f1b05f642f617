package com.dev.hazhanjalal.tafseerinoor.ui;

import k5.c_2;
import k5.d_2;
import app.util2.AppUtils;

public final class FirstTimeTourListener implements d_2.b_2 {
    @Override
    public void b(c_2 guideItem) {

    }

    @Override
    public void a() {
        // Storing false stops onResume from showing the tour again.
        AppUtils.putPref("tasbih_first_time_open", false);
    }

    @Override
    public void c() {

    }

}
