/*
 * Tap handler of a Kurdish font row; it changes the font of the static Kurdish text view on the
 * ayah image screen.
 */
package app.handlers;

import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import app.fonts.FontItem;

public final class SetKurdishFontClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so each row applies the font it was bound with.
     */
    private final FontItem fontItem;

    public SetKurdishFontClickListener(FontItem fontItem){
        this.fontItem = fontItem;
    }

    @Override
    public void onClick(View v) {
        // Applies the item's typeface to the Kurdish text view only; the Arabic views are
        // untouched.
        ImageFromAyahActivity.kurdishTextView.setTypeface(fontItem.typeface);
    }
}
