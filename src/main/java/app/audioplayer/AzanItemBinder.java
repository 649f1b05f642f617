package app.audioplayer;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import recycler.RecyclerAdapter.ActionListener;
import recycler.ItemBinder;
import app.prayer.AudioItem;
import app.util2.AppUtils;
import app.util2.BackupFiles;
import com.dev.hazhanjalal.tafseerinoor.R;

/**
 * Binds one azan row: which buttons show, play/pause icon, selection highlight and click
 * listeners.
 */
public final class AzanItemBinder implements ItemBinder<AudioItem> {

    public final String[] names;
    public final MediaPlayer[] players;
    public final Dialog dialog;

    public AzanItemBinder(String[] names, Dialog dialog, MediaPlayer[] players) {
        this.names = names;
        this.dialog = dialog;
        this.players = players;
    }

    /**
     * names[0] must be non-null because it is compared with equals against each item's fileName.
     */
    @Override public final void bind(View view, AudioItem item, int pos, ActionListener listener) {
        final TextView title = view.findViewById(R.id.tvQari);
        final ImageView delete = view.findViewById(R.id.btnDelete);
        final ImageView download = view.findViewById(R.id.btnDownload);
        final ImageView play = view.findViewById(R.id.btnPlay);
        final CardView topLayout = view.findViewById(R.id.topLayout);
        final View imageView = view.findViewById(R.id.imgLine);
        //If the audio is an alarm we show the line
        if (item.fileName.contains("_alarm")) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        //This action is for downloading the item
        final AzanDownloadAction action = new AzanDownloadAction(item, listener);
        title.setText(item.title);
        //Set the buttons' visibility based on whether the file is available
        String fileName = item.fileName;
        // A raw resource counts as available even without a file in "azan", so download never
        // shows for it.
        if (BackupFiles.fileExists("azan", fileName) || BackupFiles.isRawResource(fileName)) {
            download.setVisibility(View.INVISIBLE);
            //For raw resources, we do not show delete option
            if (BackupFiles.isRawResource(fileName)) {
                delete.setVisibility(View.INVISIBLE);
            } else {
                delete.setVisibility(View.VISIBLE);
            }
        } else {
            // INVISIBLE rather than GONE keeps the buttons' positions fixed in every row.
            download.setVisibility(View.VISIBLE);
            delete.setVisibility(View.INVISIBLE);
        }
        //Set the item's paused or playing state based on the currently playing fileName
        if (names[0].equals(fileName)) {
            play.setImageResource(R.drawable.ic_pause);
        } else {
            play.setImageResource(R.drawable.ic_play);
        }
        final ViewGroup layout = view.findViewById(R.id.mainLayout);
        //If the item's fileName is as same as SelectedAzan we change it's color to highlight it.
        if (AppUtils.getAzanFileName().equals(fileName)) {
            title.setTextColor(AppUtils.getColor(R.color.white));
            AppUtils.setBackgroundTint(R.color.colorGreenChosen, layout);
        } else {
            title.setTextColor(AppUtils.getColor(R.color.modeTextColor));
            AppUtils.setBackgroundTint(R.color.modeBackgroundColorLighter, layout);
        }
        //Attach the click listeners
        layout.setOnClickListener(new AzanSelectListener(this, item, action));
        download.setOnClickListener(new AzanDownloadClickListener(action));
        play.setOnClickListener(new AzanPlayClickListener(this, item, listener));
        delete.setOnClickListener(new AzanDeleteClickListener(item, listener));
    }

    @Override public final void onAttach(AudioItem item) {
    }

    @Override public final void onDetach(AudioItem item) {
    }
}
