/*
 * Binds each image item in a list. An item with an image name shows that drawable without a
 * background and opens it when tapped. An item with no name shows an add icon inside a rounded
 * outline and opens an image picker when tapped. Binding errors are logged and shown as an error
 * message instead of being thrown.
 */
package app.handlers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.dev.hazhanjalal.tafseerinoor.R;
import app.util2.AppUtils;
import app.model.ImageItem;
import recycler.ItemBinder;
import recycler.RecyclerAdapter.ActionListener;
import app.messages.MessageHelper;
import app.logging.ErrorLogger;

public final class ImageListViewBinder implements ItemBinder<ImageItem>
{
    @Override
    public final void bindView(View view, ImageItem item, int position, ActionListener clickListener)
    {
        LinearLayout mainLayout = view.findViewById(R.id.mainLayout);
        ImageView imgBackground = view.findViewById(R.id.imgBackground);

        try
        {
            // A null name selects the add-icon branch instead of a drawable lookup.
            if (item.imageName != null)
            {
                int imgRes = AppUtils.getDrawableId(item.imageName);
                imgBackground.setImageResource(imgRes);
                // Clearing the background matters for reused views that may still carry the
                // outline set by the other branch.
                imgBackground.setBackground(null);
                // The click listener receives the resolved resource id, not the name.
                imgBackground.setOnClickListener(new ImageResourceClickListener(imgRes));
            }
            else
            {
                imgBackground.setImageResource(R.drawable.ic_baseline_add_24);
                imgBackground.setBackground(ContextCompat.getDrawable(AppUtils.appContext, R.drawable.round_corner_outline));
                imgBackground.setOnClickListener(new ImagePickerClickListener());
            }
        }
        catch (Exception e)
        {
            // Any failure while resolving or setting the image is logged and shown with its
            // localized message; the row keeps whatever state it had reached.
            ErrorLogger.logException(e);
            MessageHelper.showError("\u0643\u06ce\u0634\u06d5\u06cc\u06d5\u0643 \u0695\u0648\u0648\u06cc\u062f\u0627\n" + e.getLocalizedMessage());
        }
    }

    @Override
    public final void onItemAttached(ImageItem item)
    {
    }

    @Override
    public final void onItemDetached(ImageItem item)
    {
    }
}
