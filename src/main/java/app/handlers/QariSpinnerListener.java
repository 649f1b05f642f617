/*
 * Spinner listener for choosing a reciter: it skips the first selection event, then copies the
 * chosen Qari's folder and url into MessageHelper's shared static fields for later use.
 */
package app.handlers;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import app.messages.MessageHelper;
import app.prayer.Qari;

public final class QariSpinnerListener implements AdapterView.OnItemSelectedListener {
    /**
     * Raw list of Qari objects in spinner order; each element is cast when read.
     */
    public final ArrayList qaris;

    public QariSpinnerListener(ArrayList list) {
        qaris = list;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // the first selection event is only counted, not applied
        if (MessageHelper.spinnerSelectionCount == 0) {
            // The counter is static and shared: only while it is 0 is an event skipped, and after
            // one skip it stays above 0.
            MessageHelper.spinnerSelectionCount++;
            return;
        }
        // The position indexes qaris directly, so the list must be in the spinner's order.
        MessageHelper.selectedPrimaryValue = ((Qari) qaris.get(position)).folder;
        MessageHelper.selectedSecondaryValue = ((Qari) qaris.get(position)).url;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
