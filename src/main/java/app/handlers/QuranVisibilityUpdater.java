/*
 * Hides the previous and next buttons of ImageFromAyahActivity unless the current activity's
 * intent has an "isQuran" extra set to true. A missing extra and a false value both lead to GONE,
 * which also removes the buttons' space. When the extra is true, the buttons are left as they are.
 */
package app.handlers;

import android.app.Activity;
import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import app.util2.AppUtils;

public final class QuranVisibilityUpdater implements Runnable {
    @Override
    public void run() {
        if (!((Activity) AppUtils.appContext).getIntent().hasExtra("isQuran")) {
            ImageFromAyahActivity.navigationButtons.btnPrevious.setVisibility(View.GONE);
            ImageFromAyahActivity.navigationButtons.btnNext.setVisibility(View.GONE);
            return;
        }
        if (!((Activity) AppUtils.appContext).getIntent().getBooleanExtra("isQuran", false)) {
            ImageFromAyahActivity.navigationButtons.btnPrevious.setVisibility(View.GONE);
            ImageFromAyahActivity.navigationButtons.btnNext.setVisibility(View.GONE);
        }
    }
}
