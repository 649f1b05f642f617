/*
 * Mutable settings shared by reference between RecyclerBuilder and the adapter it builds.
 */
package recycler;

import java.util.ArrayList;
import java.util.List;

/**
 * What one RecyclerBuilder request sets: the items, their binder, the row and empty layouts and
 * whether the list scrolls by itself.
 */
public class RecyclerConfig<T> {
    public List<T> items = new ArrayList<>();
    public ItemBinder<T> binder;
    public int itemLayout;
    /**
     * 0 means no empty layout, so an empty list shows no rows at all.
     */
    public int emptyLayout;
    public boolean scrollable = true;
}
