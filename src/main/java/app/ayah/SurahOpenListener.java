/*
 * Handles the next-surah link on a surah's last verse: it finishes the current activity and starts
 * a new verse list for the next surah number.
 */
package app.ayah;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.AyahListActivity;

import app.util2.AppUtils;

public final class SurahOpenListener implements View.OnClickListener {
    public final int position;

    public SurahOpenListener(int position) {
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Clears the saved parcel first so the new list starts fresh.
        AppUtils.savedParcel = null;
        Intent intent = new Intent(AppUtils.appContext, AyahListActivity.class);
        // Next surah number is the current one plus one, for example 2 after surah 1; the adapter
        // hides this link on surah 114.
        intent.putExtra("selected_surah", AyahAdapter.ayahs.get(this.position).surah + 1);
        ((Activity) AppUtils.appContext).finish();
        AppUtils.appContext.startActivity(intent);
    }
}
