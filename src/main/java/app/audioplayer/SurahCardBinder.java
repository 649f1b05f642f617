/*
 * Binds one mushaf colour option to a card. It shows a fixed sample text in the first ayah font,
 * using the option's text and background colours, and tints a check icon with the text colour. The
 * check is visible only when both colours equal AyahMushafActivity's current ones. Clicks on the
 * card go to a MushafColorListener carrying the option and the adapter's action listener. The item
 * click and long-click hooks do nothing.
 */
package app.audioplayer;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.DrawableCompat;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.ui.AyahMushafActivity;

import app.prayer.MushafColorOption;

import static app.util2.AppUtils.ayahFonts;
import static app.util2.AppUtils.getDrawable;

public final class SurahCardBinder implements recycler.ItemBinder<MushafColorOption> {
    @Override
    public void onItemClicked(MushafColorOption option) {

    }

    @Override
    public void bind(View view, MushafColorOption colorItem, int position, recycler.RecyclerAdapter.ActionListener actionListener) {
        TextView txtSurah = view.findViewById(R.id.surah);
        CardView mainLayout = view.findViewById(R.id.mainLayout);
        // Requires ayahFonts to hold at least one font; index 0 is always used.
        txtSurah.setTypeface(ayahFonts.get(0).typeface);
        txtSurah.setText("\u0648\u064e\u0633\u064e\u0628\u0651\u0650\u062d\u0652\n\u0628\u0650\u062d\u064e\u0645\u0652\u062f\u0650\n\u0631\u064e\u0628\u0651\u0650\u0643\u064e");
        txtSurah.setTextColor(colorItem.textColor);
        mainLayout.setCardBackgroundColor(colorItem.backgroundColor);
        ImageView img = view.findViewById(R.id.img);
        // Backgrounds are cleared so only the card colour shows behind the text and icon.
        txtSurah.setBackground(null);
        img.setBackground(null);
        Drawable drawable = getDrawable(R.drawable.ic_check);
        // The colour filter is cleared and the tint set on the DrawableCompat wrapper, so the
        // check takes exactly the option's text colour.
        drawable.clearColorFilter();
        Drawable res = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(res, colorItem.textColor);
        img.setImageDrawable(res);
        // Both colours must match: same text colour but another background leaves the check GONE.
        if (colorItem.textColor == AyahMushafActivity.textColor && colorItem.backgroundColor == AyahMushafActivity.backgroundColor) {
            img.setVisibility(View.VISIBLE);
        } else
            img.setVisibility(View.GONE);

        // A new listener is attached on each bind, so a recycled view always acts on the option it
        // now shows.
        mainLayout.setOnClickListener(new MushafColorListener(colorItem, actionListener));
    }

    @Override
    public void onItemLongClicked(MushafColorOption option) {

    }
}
