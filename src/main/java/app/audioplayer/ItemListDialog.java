/*
 * Builds a searchable list dialog. The constructor inflates the layout, wires the close and clear
 * buttons, tracks scroll state and attaches a search watcher. Callers then fill items and may set
 * query, selectedIndex, partialMatch, bitmaps or a new itemBinder before show(), which builds the
 * recycler and scrolls it. ItemViewBinder reads the colors, searchText, query, selectedIndex and
 * bitmaps straight from this object while binding rows, so these public fields act as shared state
 * between the two.
 */
package app.audioplayer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.pellaria.recycler.widget.FrogoRecyclerView;

import java.util.ArrayList;

import recycler.RecyclerBuilder;
import app.util2.AppUtils;

public final class ItemListDialog {
    public final Context context;
    public final Dialog dialog;

    public final FrogoRecyclerView recyclerView;
    public final View clearButton;
    public final int highlightColor;
    public final int textColor;
    public final int backgroundColor;
    public final int selectedTextColor;
    /**
     * Rows handed to the recycler in show(), so the list must be filled before show() is called.
     */
    public final ArrayList<String> items = new ArrayList<>();
    public final ArrayList<String> filteredItems = new ArrayList<>();
    /**
     * Created with a null callback, so taps only dismiss the dialog unless a binder with a
     * callback is assigned before show().
     */
    public ItemViewBinder itemBinder;
    /**
     * Read by the binder for highlighting, where null or empty means no highlight and no override
     * of selectedIndex.
     */
    public String searchText;
    public String query = null;
    /**
     * When false, show() skips both the query scroll and the selectedIndex scroll.
     */
    public boolean autoScroll = true;
    /**
     * Index of the row to scroll to and mark as selected, where -1 means none.
     */
    public int selectedIndex = -1;
    /**
     * Allows substring matches against query, both for scrolling and for marking rows.
     */
    public boolean partialMatch = false;
    public int iconTint, selectedIconTint, selectedBackgroundColor;
    public Bitmap leftBitmap, rightBitmap;
    /**
     * Refreshed from the layout manager on every scroll state change.
     */
    public Parcelable scrollState;
    public SearchTextWatcher searchWatcher;

    public ItemListDialog(Context context) {
        this.context = context;
        this.dialog = new Dialog(context, R.style.alert);
        dialog.setContentView(R.layout.hx_show_item_list);
        final View closeButton = dialog.findViewById(R.id.btnClose);
        this.recyclerView = dialog.findViewById(R.id.frgItemList);
        final EditText editText = dialog.findViewById(R.id.etBookSearch);
        this.clearButton = dialog.findViewById(R.id.btnClearSearchText);
        // The clear button starts hidden, and only the listener below wires its click.
        clearButton.setVisibility(View.INVISIBLE);
        clearButton.setOnClickListener(new ClearSearchClickListener(editText));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView v, int newState) {
                scrollState = v.getLayoutManager().onSaveInstanceState();
            }
        });
        itemBinder = new ItemViewBinder(this, null);
        // The dialog starts with the search bar shown and one watcher attached.
        setSearchVisible(true);
        // All row colors are resolved once here, and the binder reads them on every bind.
        highlightColor = AppUtils.getColor(R.color.colorRedChosen);
        textColor = AppUtils.getColor(R.color.modeTextColor);
        backgroundColor = AppUtils.getColor(R.color.modeBackgroundColorDarker);
        iconTint = AppUtils.getColor(R.color.colorBlackDark);
        selectedIconTint = AppUtils.getColor(R.color.colorBlackDark);
        selectedTextColor = AppUtils.getColor(R.color.white);
        selectedBackgroundColor = AppUtils.getColor(R.color.colorBlueChosen);
        autoScroll = true;
        partialMatch = false;
        query = null;
        selectedIndex = -1;
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Each call with true adds another SearchTextWatcher to the same EditText. Hiding search removes
     * the latest one and clears searchText, which turns off highlighting in the binder.
     */
    public final void setSearchVisible(boolean visible) {
        final Dialog dialog = this.dialog;
        final ViewGroup searchLayout = dialog.findViewById(R.id.loSearch);
        final EditText editText = dialog.findViewById(R.id.etBookSearch);
        if (visible) {
            searchLayout.setVisibility(View.VISIBLE);
            editText.addTextChangedListener(searchWatcher = new SearchTextWatcher(this, editText));
        } else {
            searchLayout.setVisibility(View.GONE);
            searchText = null;
            editText.removeTextChangedListener(searchWatcher);
        }
    }

    public final void show() {
        final FrogoRecyclerView recyclerView = this.recyclerView;
        // Data, binder and layouts must all be set on the request before build() creates the list.
        RecyclerBuilder builder = recyclerView.createRequest();
        ArrayList<String> items = this.items;
        builder.setData(items);
        builder.setBinder(itemBinder);
        builder.setVerticalLayout();
        builder.setItemLayout(R.layout.hx_layout_item_list);
        builder.setEmptyLayout(R.layout.layout_empty);
        builder.build();

        // The query scroll runs first and the selectedIndex scroll runs last, so when both apply
        // selectedIndex wins. For example, with items ["x","abc"], query "abc" and selectedIndex
        // 5, the list scrolls to 1 and then to 5.
        if (autoScroll) {
            if (query != null && !query.isEmpty()) {
                for (int i = 0; i < items.size(); i++) {
                    // The first row that equals query wins, or with partialMatch the first that
                    // contains it, and break stops at that first hit.
                    if (items.get(i).equals(query) || (partialMatch && items.get(i).contains(query))) {
                        recyclerView.scrollToPosition(i);
                        break;
                    }
                }
            }
            if (selectedIndex >= 0)
                recyclerView.scrollToPosition(selectedIndex);
        }
        // The dialog is shown only after the recycler is configured and scrolled.
        dialog.show();
    }

}
