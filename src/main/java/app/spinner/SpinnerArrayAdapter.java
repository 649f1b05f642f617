package app.spinner;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.p_2;

import app.adapter.ItemArrayAdapter;

import java.util.List;

/**
 * Adapter for the spinner's list that styles each item view.
 */
public final class SpinnerArrayAdapter extends ItemArrayAdapter<Object> {

    public final com.chivorn.smartmaterialspinner.b_2 spinner;

    public SpinnerArrayAdapter(
            com.chivorn.smartmaterialspinner.b_2 spinner,
            p_2 context,
            int resource,
            List objects) {
        super(context, resource, objects);

        this.spinner = spinner;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        // The superclass row must be a TextView; any other item layout fails the cast below.
        final View view = super.getView(position, convertView, parent);

        TextView textView = (TextView) view;
        // Every row overwrites this spinner field, and the styling below reads it back, so it is
        // set first.
        spinner.A0 = textView;

        spinner.A0.setTypeface(spinner.W0);

        SpannableString sSpanBSelectedSearchItem = new SpannableString(spinner.A0.getText());

        // background color
        if (spinner.N0 != 0) {
            // A zero value means unset here and in the checks below, so colour 0 can never be
            // applied.
            spinner.B0.setBackgroundColor(spinner.N0);
        }

        // color of spinner items
        if (spinner.O0 != 0) {
            spinner.A0.setTextColor(spinner.O0);

          /* if there is a search query, color the part of the item text that matches it
           */
            if (spinner.M0 != 0 && spinner.x0.getQuery() != null && !spinner.x0.getQuery().toString().isEmpty()) {
                // Both strings are lowercased, so the highlight match ignores case.
                String query = spinner.x0.getQuery().toString().toLowerCase();
                String templ = spinner.A0.getText().toString().toLowerCase();

                // start of the match
                int startPos = templ.indexOf(query);

                // foreground color for searched query
                int color = spinner.M0;
                ForegroundColorSpan span = new ForegroundColorSpan(color);

                // end of the match
                int endPos = startPos + query.length();

                // changing foreground color of searched query
                sSpanBSelectedSearchItem.setSpan(span, startPos, endPos, 0);
                // SPANNABLE keeps the colour span attached to the text.
                spinner.A0.setText(sSpanBSelectedSearchItem, TextView.BufferType.SPANNABLE);
            }
        }

        Object selected_obj = spinner.u0.getItem(position);
        // Applied last, so the selected item's colour overrides the normal item colour set above.
        if (spinner.P0 != 0 && position >= 0 && selected_obj != null && selected_obj.equals(spinner.R0)) {
            spinner.A0.setTextColor(spinner.P0);
        }

        return view;
    }

}
