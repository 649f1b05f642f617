/*
 * Click handler that builds and shows the qari selection dialog. It loads the qari list from
 * QuranDbHelper and wires a close button, a QariItemBinder that renders each row, and a search
 * watcher on the text field. It fills a FrogoRecyclerView through its request builder. Before
 * showing, it scrolls to the qari whose name matches the stored selection.
 */
package app.audioplayer;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.db.QuranDbHelper;
import app.prayer.Qari;
import app.util2.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.R;
import com.pellaria.recycler.widget.FrogoRecyclerView;
import recycler.RecyclerBuilder;

import java.util.ArrayList;

public final class QariListClickListener implements View.OnClickListener {

    public QariListClickListener() {
    }

    @Override
    public final void onClick(View v) {
        Dialog dialog = new Dialog(AppUtils.appContext, R.style.alert_normal_dialog);
        dialog.setContentView(R.layout.show_qari_list);
        FrogoRecyclerView frgQariList = dialog.findViewById(R.id.frgQariList);
        ArrayList<Qari> audioList = QuranDbHelper.getAudioList();
        EditText editText = dialog.findViewById(R.id.etBookSearch);
        TextView audioCountText = dialog.findViewById(R.id.tvAllAudioSize);
        TextView txtSub = dialog.findViewById(R.id.tvTopInfoSelectAudio);

        QariItemBinder listener;

        String tail = "\u06cc \u0642\u0648\u0631\u0626\u0627\u0646 \u062e\u0648\u06ce\u0646";

        // append adds the fixed suffix to whatever header text the layout already supplies, rather
        // than replacing it.
        txtSub.append(tail);

        dialog.findViewById(R.id.btnClose).setOnClickListener(new DismissListener(dialog));
        listener = new QariItemBinder(editText, dialog);
        // pos stays 0 when no name equals the selected qari, so the list then opens at the top.
        int pos = 0;
        for (int i = 0; i < audioList.size(); i++) {
            // The match is an exact equals on the name, so the stored selection must be written
            // with the same string as Qari.name.
            if (QuranDbHelper.getSelectedQari().equals(audioList.get(i).name)) {
                pos = i;
                break;
            }
        }
        String message_download1 = "\u0643\u06c6\u06cc \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646 : ";
        // The count is the full database list size, taken before any search filtering.
        audioCountText.setText(message_download1 + audioList.size());
        RecyclerBuilder builder = frgQariList.createRequest();
        builder.setItems(audioList);
        builder.clear();
        builder.setItemLayout(R.layout.layout_qari_download);
        builder.setBinder(listener);
        builder.setEmptyLayout(R.layout.layout_empty);
        builder.build();

        frgQariList.scrollToPosition(pos);
        // The watcher receives the same binder instance that renders the rows, along with the list
        // and the search field.
        editText.addTextChangedListener(new QariSearchWatcher(editText, frgQariList, listener));
        dialog.show();
    }
}
