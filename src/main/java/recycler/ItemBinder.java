/*
 * Gives a row binder many optional hooks, all empty by default, so an implementer overrides only
 * the names it uses. On every bind, RecyclerAdapter calls all three fill hooks in a fixed order.
 * When the row is touched, it calls the whole tap group or the whole long-press group, also in a
 * fixed order.
 */
package recycler;

import android.view.View;

/**
 * Binds one item of a list that RecyclerBuilder builds onto its row. Each binder overrides its own
 * names: bind, bindView or bindItem fill the row; onItemClicked, onItemClick, onAttach,
 * onItemAttached, onRecycle or recycle hear a tap on the row; onItemLongClicked,
 * onItemLongClick, onDetach, onItemDetached or detach hear a long press.
 */
public interface ItemBinder<T> {
    /**
     * This is the first fill hook called. The listener lets the binder ask for a full redraw after
     * it changes data that other rows show.
     */
    default void bind(View view, T item, int position, RecyclerAdapter.ActionListener<T> listener) {
    }

    default void bindView(View view, T item, int position, RecyclerAdapter.ActionListener<T> listener) {
    }

    default void bindItem(View view, T item, int position, RecyclerAdapter.ActionListener<T> listener) {
    }

    default void onItemClicked(T item) {
    }

    default void onItemClick(T item) {
    }

    default void onAttach(T item) {
    }

    default void onItemAttached(T item) {
    }

    default void onRecycle(T item) {
    }

    default void recycle(T item) {
    }

    default void onItemLongClicked(T item) {
    }

    default void onItemLongClick(T item) {
    }

    default void onDetach(T item) {
    }

    default void onItemDetached(T item) {
    }

    default void detach(T item) {
    }
}
