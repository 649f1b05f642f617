/*
 * Collects list settings into a RecyclerConfig and a layout-manager choice, then build() applies
 * them to recyclerView. recyclerView and config must be assigned before any setter or build() is
 * called, because the setters write straight into config. The layout choice is kept as a string
 * and turned into a grid or linear manager only at build time.
 */
package recycler;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One list request on a RecyclerView (FrogoRecyclerView.createRequest): collects the items, the
 * binder, the row and empty layouts and the layout manager, and build() puts the adapter on the
 * view. Callers name each step in their own words (addData, setData, setItems, items …).
 */
public class RecyclerBuilder<T> {
    public RecyclerView recyclerView;
    public RecyclerConfig<T> config;
    /**
     * One of LAYOUT_LINEAR_VERTICAL, LAYOUT_LINEAR_HORIZONTAL or LAYOUT_GRID. Any other string
     * builds a vertical linear list.
     */
    public String layoutManagerType = "LAYOUT_LINEAR_VERTICAL";
    /**
     * Read only when the type is LAYOUT_GRID.
     */
    public int spanCount = 1;

    public void addData(List<T> items) {
        // Replaces the list rather than appending to it. The adapter reads config.items on each
        // call, so a later replacement shows at the next redraw.
        config.items = items;
    }

    public void setData(List<T> items) {
        addData(items);
    }

    public void setItems(List<T> items) {
        addData(items);
    }

    public void items(List<T> items) {
        addData(items);
    }

    public void addCallback(ItemBinder<T> binder) {
        config.binder = binder;
    }

    public void setBinder(ItemBinder<T> binder) {
        addCallback(binder);
    }

    public void addBinder(ItemBinder<T> binder) {
        addCallback(binder);
    }

    public void binder(ItemBinder<T> binder) {
        addCallback(binder);
    }

    public void addItemLayout(int layout) {
        config.itemLayout = layout;
    }

    public void setItemLayout(int layout) {
        addItemLayout(layout);
    }

    public void layoutRes(int layout) {
        addItemLayout(layout);
    }

    public void addEmptyLayout(int layout) {
        config.emptyLayout = layout;
    }

    public void setEmptyLayout(int layout) {
        addEmptyLayout(layout);
    }

    public void setVertical(boolean vertical) {
        layoutManagerType = vertical ? "LAYOUT_LINEAR_VERTICAL" : "LAYOUT_LINEAR_HORIZONTAL";
    }

    public void setVerticalLayout() {
        setVertical(true);
    }

    public void setupLayout() {
        setVertical(true);
    }

    public void clear() {
        setVertical(true);
    }

    /**
     * Sets the grid type and its two columns together. A later setVertical switches back to a
     * linear list and leaves spanCount at 2, which only a grid reads.
     */
    public void useTwoColumnGrid() {
        layoutManagerType = "LAYOUT_GRID";
        spanCount = 2;
    }

    public void setScrollable(boolean scrollable) {
        config.scrollable = scrollable;
    }

    public void build() {
        Context context = recyclerView.getContext();
        if (layoutManagerType.equals("LAYOUT_GRID")) {
            // Uses spanCount columns, e.g. 2 after useTwoColumnGrid.
            recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        } else {
            // reverseLayout is false, so the first item sits at the top, or at the start of a
            // horizontal list.
            recyclerView.setLayoutManager(new LinearLayoutManager(context,
                      layoutManagerType.equals("LAYOUT_LINEAR_HORIZONTAL") ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
        }
        // config.scrollable is true unless setScrollable(false) was called.
        recyclerView.setNestedScrollingEnabled(config.scrollable);
        // Each build makes a new adapter that shares this config object, not a copy of it.
        recyclerView.setAdapter(new RecyclerAdapter<>(config));
    }
}
