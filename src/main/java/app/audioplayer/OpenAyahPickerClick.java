package app.audioplayer;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class OpenAyahPickerClick implements View.OnClickListener {
    public final Context context;
    public final TextView textView;

    public OpenAyahPickerClick(Context ctx, TextView textView) {
        this.context = ctx;
        this.textView = textView;
    }

    @Override
    public void onClick(View __) {
        // Same as OpenSurahPickerClick, but with isSurah false the font dialog opens in ayah mode.
        boolean isSurah = false;
        TextView view = this.textView;
        DialogUtils.showFontDialog(this.context, isSurah, view);
    }
}
