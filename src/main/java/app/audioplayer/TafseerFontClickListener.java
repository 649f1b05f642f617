/*
 * Click handler that opens DialogUtils.showFontDialog with its stored context and text view, so
 * that view is the one the dialog updates.
 */
package app.audioplayer;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class TafseerFontClickListener implements View.OnClickListener {
    public final Context context;
    public final TextView textView;

    public TafseerFontClickListener(Context ctx, TextView textView) {
        this.context = ctx;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // Same as AyahFontClickListener, but with isAyah false the font dialog opens for the
        // tafseer font.
        boolean isAyah = false;
        DialogUtils.showFontDialog(this.context, isAyah, this.textView);
    }
}
