/*
 * Binds one row of the font picker list. The row's text view is drawn in the font's typeface,
 * given a sample line with the font name in brackets, and wired to apply that font when tapped.
 * Recycling and detaching need no cleanup, since the binder keeps no state of its own.
 */
package app.handlers;

import android.view.View;
import android.widget.TextView;

import com.dev.hazhanjalal.tafseerinoor.R;
import app.fonts.FontItem;
import recycler.ItemBinder;
import recycler.RecyclerAdapter.ActionListener;

public final class FontItemBinder implements ItemBinder<FontItem> {

  @Override
  public void bind(View itemView, FontItem font, int position, ActionListener listener) {
    TextView surahTextView = itemView.findViewById(R.id.surah);
    surahTextView.setTypeface(font.typeface);

    // Arabic fonts drive the Arabic preview views and kurdi fonts the Kurdish one; any other
    // language gets no click listener.
    if (font.language.equals("arabic")) {
      // Sample text, a newline, then the name in brackets; a font named X ends with "[X]".
      surahTextView.setText("\u0628\u0650\u0633\u0652\u0645\u0650 \u0671\u0644\u0644\u0651\u064e\u0647\u0650 \u0671\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0640\u0670\u0646\u0650\n[" + font.name + "]");
      // A new listener is made on every bind, so a recycled row applies the font it now shows.
      surahTextView.setOnClickListener(new TypefaceOnClickListener(font));
    } else if (font.language.equals("kurdi")) {
      surahTextView.setText("\u0628\u0647 \u0646\u0627\u0648\u06cc \u062e\u0648\u0627\u06cc \u0628\u06d5\u062e\u0634\u0646\u062f\u0647\n[" + font.name + "]");
      surahTextView.setOnClickListener(new SetKurdishFontClickListener(font));
    }
  }


  @Override
  public void onRecycle(FontItem info) {}

  @Override
  public void onDetach(FontItem info) {}
}
