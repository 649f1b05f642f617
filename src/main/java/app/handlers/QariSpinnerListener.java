package app.handlers;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import app.messages.MessageHelper;
import app.prayer.AudioItem2;

public final class QariSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ArrayList surahItems;

    public QariSpinnerListener(ArrayList list) {
        surahItems = list;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // the first selection event is only counted, not applied
        if (MessageHelper.spinnerSelectionCount == 0) {
            MessageHelper.spinnerSelectionCount++;
            return;
        }
        // The position indexes surahItems directly, so the list must be in the spinner's order.
        MessageHelper.selectedPrimaryValue = ((AudioItem2) surahItems.get(i)).folder;
        MessageHelper.selectedSecondaryValue = ((AudioItem2) surahItems.get(i)).url;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
