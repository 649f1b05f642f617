/*
 * Click handler that passes its stored context and text view to DialogUtils.showFontDialog with
 * isAyah set to true. It keeps no state beyond the two references given at construction.
 */
package app.audioplayer;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Opens the font dialog for the ayah font; the given text view takes the chosen typeface.
 */
public final class AyahFontClickListener implements View.OnClickListener {
    public final Context context;
    public final TextView textView;

    public AyahFontClickListener(Context ctx, TextView textView) {
        this.context = ctx;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // This flag is the only difference from TafseerFontClickListener.
        boolean isAyah = true;
        DialogUtils.showFontDialog(this.context, isAyah, this.textView);
    }
}
