/*
 * Turns a spinner's selected label into a value through a LinkedHashMap and stores it in
 * ImageFromAyahActivity.selectedOptionValue, along with the position in
 * MessageHelper.selectedSpinnerPosition. The map's keys must equal the toString() text of the
 * spinner items.
 */
package app.handlers;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;

import java.util.LinkedHashMap;

import app.messages.MessageHelper;

public final class SpinnerSelectionListener
        implements AdapterView.OnItemSelectedListener {

    public final Spinner spinner;

    public final LinkedHashMap options;

    public SpinnerSelectionListener(LinkedHashMap options,
                                    Spinner spinner) {
        this.options = options;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent,
                               View view,
                               int position,
                               long id) {
        // A null or empty map, or no selected item, leaves both stored values unchanged.
        if (options != null && options.size() > 0) {
            if (spinner.getSelectedItem() != null) {
                // A label missing from the map stores null, and a value that is not a String
                // throws ClassCastException.
                ImageFromAyahActivity.selectedOptionValue = (String) options.get(spinner.getSelectedItem().toString());
                MessageHelper.selectedSpinnerPosition = position;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
