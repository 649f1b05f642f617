/*
 * Binds each row of an ItemListDialog from the host's public fields. It sets colors and the click
 * listener, highlights the search text, sets the left icon, and marks a row as selected when it
 * matches selectedIndex (with no active search) or the query. Row taps go through an
 * ItemClickListener placed on the card.
 */
package app.audioplayer;

import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dev.hazhanjalal.tafseerinoor.R;

import app.callbacks.ActionCallback;
import recycler.RecyclerAdapter.ActionListener;
import recycler.ItemBinder;
import app.util2.AppUtils;

public final class ItemViewBinder implements ItemBinder {
    public final ItemListDialog dialogHost;

    /**
     * May be null. ItemClickListener checks it and fills its position and value fields before
     * calling execute().
     */
    public final ActionCallback callback;

    public ItemViewBinder(ItemListDialog dialogHost, ActionCallback callback) {
        this.dialogHost = dialogHost;
        this.callback = callback;
    }

    @Override
    public final void onItemClicked(Object v) {

    }

    @Override
    public final void onItemLongClicked(Object v) {

    }

    @Override
    public final void bindItem(View view, final Object value, final int position, ActionListener listener) {
        final CardView topLayout = view.findViewById(R.id.topLayout);
        // Each bind resets background, text color and typeface, because recycled views keep the
        // styling of a previously selected row.
        topLayout.setCardBackgroundColor(dialogHost.backgroundColor);
        topLayout.setOnClickListener(new ItemClickListener(this, position, value));
        TextView textView = view.findViewById(R.id.tvItem);
        textView.setText(value.toString());
        textView.setTextColor(dialogHost.textColor);
        // Highlighting runs only for non-empty searchText that the row contains, and it wraps
        // every occurrence in a font tag.
        if (dialogHost.searchText != null && !dialogHost.searchText.isEmpty() && value.toString().contains(dialogHost.searchText)) {
            // Integer.toHexString of an ARGB color gives eight digits when it is opaque, and
            // substring(2) drops the alpha. For example, 0xFFE53935 gives "ffe53935", then
            // "e53935".
            textView.setText(Html.fromHtml(value.toString().replace(dialogHost.searchText, "<font color=\"#" + Integer.toHexString(dialogHost.highlightColor).substring(2) + "\">" + dialogHost.searchText + "</font>")));
        }

        textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL));
        final ImageView micIcon = view.findViewById(R.id.btnLeft);
        // With both bitmaps null, the image is cleared but visibility is left as the recycled view
        // had it.
        micIcon.setImageBitmap(null);
        // With only rightBitmap set, unselected rows hide the icon but keep its space, because
        // INVISIBLE still takes up layout.
        if (dialogHost.leftBitmap != null || dialogHost.rightBitmap != null) {
            micIcon.setVisibility(View.VISIBLE);
            if (dialogHost.leftBitmap != null) {
                micIcon.setImageBitmap(dialogHost.leftBitmap);
                AppUtils.setBackgroundColorFilter(dialogHost.iconTint, micIcon);
            } else {
                micIcon.setVisibility(View.INVISIBLE);
            }
        }
        // A row counts as selected when its position equals selectedIndex with no active search,
        // or its text equals query, or it contains query while partialMatch is true.
        if ((position == dialogHost.selectedIndex && (dialogHost.searchText == null || dialogHost.searchText.isEmpty()))
                || (dialogHost.query != null && !dialogHost.query.isEmpty() && value.toString().equals(dialogHost.query))
                || (dialogHost.query != null && !dialogHost.query.isEmpty() && value.toString().contains(dialogHost.query) && dialogHost.partialMatch)) {
            // Clearing partialMatch on the first selected row means later rows match query only
            // exactly.
            dialogHost.partialMatch = false;
            topLayout.setCardBackgroundColor(dialogHost.selectedBackgroundColor);
            textView.setTextColor(dialogHost.selectedTextColor);
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            // Selected rows prefer rightBitmap with selectedIconTint. Otherwise they show
            // leftBitmap, keeping the iconTint applied above.
            if (dialogHost.rightBitmap != null) {
                micIcon.setVisibility(View.VISIBLE);
                AppUtils.setBackgroundColorFilter(dialogHost.selectedIconTint, micIcon);
                micIcon.setImageBitmap(dialogHost.rightBitmap);

            } else if (dialogHost.leftBitmap != null) {
                micIcon.setVisibility(View.VISIBLE);
                micIcon.setImageBitmap(dialogHost.leftBitmap);
            } else {
                micIcon.setVisibility(View.INVISIBLE);
            }
        }
    }
}
