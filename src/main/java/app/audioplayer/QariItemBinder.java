/*
 * Sets up one reused row per call: the title, the hidden download and delete buttons, colours that
 * depend on whether the row is the selected qari, and fresh click listeners. Rows are recycled, so
 * each branch sets both the text colour and the background tint. A row that was once highlighted
 * therefore loses the highlight when it is rebound for another qari.
 */
package app.audioplayer;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dev.hazhanjalal.tafseerinoor.R;

import app.db.QuranDbHelper;
import app.prayer.Qari;
import app.util2.AppUtils;
import recycler.ItemBinder;
import recycler.RecyclerAdapter;

/**
 * Binds the reciter rows (layout_qari_download) of the audio dialog's reciter picker: a tap on
 * the row chooses the reciter and closes the picker, the play button tells whether the current
 * surah exists in that voice. The chosen reciter's row is highlighted; the picker downloads and
 * deletes nothing, so those buttons stay hidden.
 */
public final class QariItemBinder implements ItemBinder<Qari> {
    /**
     * Stored with the dialog on this binder, which QariSelectListener receives on each row tap.
     */
    public final EditText searchInput;
    public final Dialog dialog;

    public QariItemBinder(EditText searchInput, Dialog dialog) {
        this.searchInput = searchInput;
        this.dialog = dialog;
    }

    @Override
    public final void bind(View view, Qari item, int position, RecyclerAdapter.ActionListener listener) {
        TextView title = view.findViewById(R.id.tvQari);
        ViewGroup layout = view.findViewById(R.id.mainLayout);
        title.setText(item.name);
        view.findViewById(R.id.btnDownload).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.btnDelete).setVisibility(View.INVISIBLE);
        // Compared by exact name with the stored selection; the listener argument is never used.
        if (QuranDbHelper.getSelectedQari().equals(item.name)) {
            title.setTextColor(AppUtils.getColor(R.color.white));
            AppUtils.setBackgroundTint(R.color.colorGreenChosen, layout);
        } else {
            title.setTextColor(AppUtils.getColor(R.color.modeTextColor));
            AppUtils.setBackgroundTint(R.color.modeBackgroundColorLighter, layout);
        }
        layout.setOnClickListener(new QariSelectListener(this, item));
        // The play button gets its own listener tied to this row's item.
        view.findViewById(R.id.btnPlay).setOnClickListener(new QariPlayClickListener(item));
    }
}
