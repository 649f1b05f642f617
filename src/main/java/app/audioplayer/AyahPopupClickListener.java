/*
 * Opens a bottom-sheet menu titled with the surah's Arabic name and the ayah number of the bound
 * Ayah. The chosen menu entry is routed to the comment dialog, the copy dialog or the audio player
 * for that same surah and ayah.
 */
package app.audioplayer;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.MenuInflater;
import android.view.View;

import com.cocosw.bottomsheet.BottomSheet;
import com.dev.hazhanjalal.tafseerinoor.R;

import app.ayah.Ayah;
import app.db.QuranDbHelper;
import app.logging.ErrorLogger;
import app.util2.AppUtils;

public final class AyahPopupClickListener implements View.OnClickListener {
    public final Ayah ayahItem;

    public AyahPopupClickListener(Ayah ayahItem) {
        this.ayahItem = ayahItem;
    }

    @Override
    public final void onClick(View v) {
        // The BottomSheet builder needs an Activity, so AppUtils.appContext must hold one when
        // this runs, or the cast throws.
        BottomSheet.Builder builder = new BottomSheet.Builder((Activity) AppUtils.appContext, R.style.BottomSheet_StyleDialog);
        builder.title("\u0633\u0648\u0631\u0629 " + QuranDbHelper.getSurahArabicName(ayahItem.surah) + " \u0626\u0627\u06cc\u06d5\u062a\u06cc " + ayahItem.ayah);
        builder.sheet(R.menu.menu_popup_list);
        builder.listener(new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // `which` holds the id of the menu item picked from menu_popup_list, and ids that
                // match none of the three branches do nothing.
                if (which == R.id.menu_comment_popup) {
                    DialogUtils.showCommentDialog(ayahItem.surah, ayahItem.ayah);
                } else if (which == R.id.menu_copy_popup) {
                    DialogUtils.showCopyDialog(ayahItem.surah, ayahItem.ayah);

                } else if (which == R.id.menu_play_popup) {
                    // Failures while opening the audio dialog are logged rather than thrown, so
                    // the sheet's click handling never crashes.
                    try {
                        AyahAudioDialog.showAudioDialog(ayahItem.surah, ayahItem.ayah, true, false, true);

                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                }
            }
        });
        BottomSheet dialog = builder.build();
        dialog.show();
    }
}
