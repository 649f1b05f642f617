/*
 * Shows a bottom-sheet menu for one verse row when it is tapped, and runs the chosen action:
 * toggle bookmark, open the comment dialog, play audio, open the image screen or open the copy
 * dialog. The verse is looked up in AyahAdapter's static list by the position captured when the
 * row was bound. The sheet's title and its add or remove bookmark menu are decided before it is
 * shown; the bookmark action then updates the database, the in-memory flag and the row's number
 * styling together.
 */
package app.ayah;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.cocosw.bottomsheet.BottomSheet;
import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;

import app.audioplayer.AyahAudioDialog;
import app.audioplayer.DialogUtils;

import app.db.QuranDbHelper;

import app.logging.ErrorLogger;

import app.messages.MessageHelper;

import app.util2.AppUtils;

public final class AyahPopupListener implements View.OnClickListener {
    public final AyahAdapter adapter;
    public final int position;
    /**
     * The row's number view, restyled after a bookmark toggle so the row updates without
     * rebinding.
     */
    public final TextView textView;

    public AyahPopupListener(AyahAdapter ayahAdapter, int position, TextView textView) {
        this.adapter = ayahAdapter;
        this.position = position;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        try {
            // Requires AppUtils.appContext to be an Activity; otherwise the cast throws and the
            // catch below logs it, so no sheet appears.
            Activity activity = (Activity) AppUtils.appContext;
            BottomSheet.Builder builder = new BottomSheet.Builder(activity, R.style.BottomSheet_StyleDialog);
            builder.title("\u0633\u0648\u0631\u0629 " + QuranDbHelper.getSurahArabicName(AyahAdapter.ayahs.get(position).surah) + " \u0626\u0627\u06cc\u06d5\u062a\u06cc " + AyahAdapter.ayahs.get(position).ayah);
            builder.listener(new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int itemId) {
                    // Reads the position from the outer instance because this callback runs later,
                    // when the item is picked.
                    int position = AyahPopupListener.this.position;
                    switch (itemId) {
                        case R.id.menu_bookmark_popup:
                            // The database is toggled first; the in-memory flag still holds the
                            // old state, so the branch below picks the message by the prior state
                            // and then flips the flag to match.
                            QuranDbHelper.toggleBookmark(AyahAdapter.ayahs.get(position).surah, AyahAdapter.ayahs.get(position).ayah);
                            if (AyahAdapter.ayahs.get(position).bookmarked) {
                                Context context = AppUtils.appContext;
                                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_close);
                                MessageHelper.showStyledMessage(ContextCompat.getColor(AppUtils.appContext, R.color.colorRedChosen), drawable, "\u0644\u0627\u062f\u0631\u0627 \u0644\u06d5 \u062e\u0648\u0627\u0632\u0631\u0627\u0648\u06d5\u0643\u0627\u0646");
                                AyahAdapter.ayahs.get(position).bookmarked = false;
                            } else {
                                MessageHelper.showMessage("\u0632\u06cc\u0627\u062f\u0643\u0631\u0627 \u0628\u06c6 \u062e\u0648\u0627\u0632\u0631\u0627\u0648\u06d5\u0643\u0627\u0646");
                                AyahAdapter.ayahs.get(position).bookmarked = true;
                            }
                            // Restyles from the just-flipped flag, so a verse that was
                            // unbookmarked turns red at once.
                            AyahAdapter.applyBookmarkStyle(AyahPopupListener.this.textView, position);
                            return;
                        case R.id.menu_comment_popup:
                            // Clears the saved parcel before the comment dialog opens.
                            AppUtils.savedParcel = null;
                            DialogUtils.showCommentDialog(AyahAdapter.ayahs.get(position).surah, AyahAdapter.ayahs.get(position).ayah);
                            return;
                        case R.id.menu_play_popup:
                            try {
                                // Audio failures are logged and the sheet simply closes.
                                AyahAudioDialog.showAudioDialog(AyahAdapter.ayahs.get(position).surah, AyahAdapter.ayahs.get(position).ayah, true, false, true);
                                return;
                            } catch (Exception e) {
                                ErrorLogger.logError(e);
                                return;
                            }
                        case R.id.menu_to_image:
                            // The image screen receives surah, verse and isQuran=true as extras.
                            Intent intent = new Intent(AppUtils.appContext, ImageFromAyahActivity.class);
                            intent.putExtra("surah", AyahAdapter.ayahs.get(position).surah);
                            intent.putExtra("ayah", AyahAdapter.ayahs.get(position).ayah);
                            intent.putExtra("isQuran", true);
                            AppUtils.appContext.startActivity(intent);
                            return;
                        case R.id.menu_copy_popup:
                            DialogUtils.showCopyDialog(AyahAdapter.ayahs.get(position).surah, AyahAdapter.ayahs.get(position).ayah);
                            break;
                        default:
                            break;
                    }
                }
            });
            // The menu variant comes from the database rather than the in-memory flag, so it
            // matches what toggleBookmark will act on.
            if (QuranDbHelper.isBookmarked(AyahAdapter.ayahs.get(position).surah, AyahAdapter.ayahs.get(position).ayah)) {
                builder.sheet(R.menu.menu_popup_bookmark_remove);
            } else {
                builder.sheet(R.menu.menu_popup_bookmark_add);
            }
            BottomSheet bottomSheet = builder.build();
            bottomSheet.show();
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }
}
