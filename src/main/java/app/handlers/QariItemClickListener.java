/*
 * Opens the surah list for a tapped reciter row, passing the reciter's id and name as intent
 * extras and starting it from the binder's activity.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import app.prayer.Qari;
import com.dev.hazhanjalal.tafseerinoor.ui.AudioSurahListActivity;

public final class QariItemClickListener implements View.OnClickListener
{
    public final QariListViewBinder binder;
    public final Qari qari;

    public QariItemClickListener(QariListViewBinder binder, Qari qari)
    {
        this.binder = binder;
        this.qari = qari;
    }

    @Override
    public final void onClick(View v)
    {
        final Intent intent = new Intent(binder.activity, AudioSurahListActivity.class);
        // These extra keys are what the started activity receives, so renaming them here changes
        // what it can read.
        intent.putExtra("selected_qari_id", qari.id);
        intent.putExtra("selected_qari", qari.name);
        binder.activity.startActivity(intent);
    }
}
