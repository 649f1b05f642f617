package app.audioplayer;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Opens the font dialog in surah mode for the given text view.
 */
public final class OpenSurahPickerClick implements View.OnClickListener {
    public final Context context;
    public final TextView textView;

    public OpenSurahPickerClick(Context ctx, TextView textView) {
        this.context = ctx;
        this.textView = textView;
    }

    @Override
    public void onClick(View __) {
        // This flag is the only difference from OpenAyahPickerClick.
        boolean isSurah = true;
        TextView view = this.textView;
        DialogUtils.showFontDialog(this.context, isSurah, view);
    }
}
