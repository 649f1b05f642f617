/*
 * Binds a reciter row. It builds an HTML label from the reciter's name, colors one marker phrase
 * or adds a colored suffix, and highlights the current search text. It also wires the download,
 * open and delete actions to the listeners in this package. The delete button is visible only when
 * the reciter's mp3 folder exists.
 */
package app.handlers;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.ui.AudioQariListActivity;

import app.prayer.Qari;
import app.util2.BackupFiles;
import recycler.ItemBinder;
import recycler.RecyclerAdapter.ActionListener;

public final class QariListViewBinder implements ItemBinder<Qari>
{
    public final AudioQariListActivity activity;

    public QariListViewBinder(AudioQariListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void bindView(View view, Qari item, int position, ActionListener clickListener)
    {
        TextView tvQari = view.findViewById(R.id.tvQari);
        String qari = item.name;
        // A name that contains the marker phrase gets that phrase colored in place; any other name
        // gets a colored suffix, so each label has exactly one of the two.
        if (qari.contains("\u0628\u06ce \u0628\u0686\u0695\u0627\u0646"))
        {
            qari = qari.replaceAll("\u0628\u06ce \u0628\u0686\u0695\u0627\u0646", "<font color=\"#f1c40f\">\u0628\u06ce \u0628\u0686\u0695\u0627\u0646</font>");
        }
        else
        {
            qari += "<font color=\"#1abc9c\"> (\u0626\u0627\u06cc\u06d5\u062a \u0626\u0627\u06cc\u06d5\u062a) </font>";
        }

        // The search text is read from the activity's static view holder on every bind; matching
        // is literal and case-sensitive, and every occurrence is wrapped in a green font tag.
        if (!((EditText)AudioQariListActivity.viewHolder.searchBox).getText().toString().isEmpty())
        {
            // highlight the search text literally
            qari = qari.replace(((EditText)AudioQariListActivity.viewHolder.searchBox).getText().toString(), "<font color=\"#2ecc71\">" + ((EditText)AudioQariListActivity.viewHolder.searchBox).getText().toString() + "</font>");
        }

        // Html.fromHtml turns the font tags built above into colored text.
        tvQari.setText(Html.fromHtml(qari));

        ImageView btnDelete = view.findViewById(R.id.btnDelete);
        ImageView btnDownload = view.findViewById(R.id.btnDownload);
        ViewGroup mainLayout = view.findViewById(R.id.mainLayout);

        btnDownload.setOnClickListener(new AudioQariDownloadClickListener(item));

        mainLayout.setOnClickListener(new QariItemClickListener(this, item));

        // show delete button only if the qari folder exists
        boolean qariExistanceCheck = BackupFiles.getBackupFile("mp3/" + item.folder, "").exists();
        if (qariExistanceCheck)
        {
            btnDelete.setVisibility(View.VISIBLE);
        }
        else
        {
            // INVISIBLE keeps the button's space in the row, unlike GONE.
            btnDelete.setVisibility(View.INVISIBLE);
        }

        btnDelete.setOnClickListener(new QariDeleteClickListener(item));
    }

    @Override
    public final void onItemAttached(Qari item)
    {
    }

    @Override
    public final void onItemDetached(Qari item)
    {
    }
}
