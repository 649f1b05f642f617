/*
 * Adapts a RecyclerConfig to RecyclerView and uses the layout resource id itself as the view type,
 * so onCreateViewHolder can inflate it directly. Each bind looks up the item, sets tap and
 * long-press listeners that forward to the binder, then runs the binder's fill hooks. One
 * ActionListener is shared by all rows, and all it does is call notifyDataSetChanged.
 */
package recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Inflates the item layout for each item and hands the row to the binder. With no items and an
 * empty layout set, the list shows that layout as its only row.
 */
public class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerConfig<T> config;
    /**
     * Created once per adapter and passed to every bind, so any row can redraw the whole list.
     */
    private final ActionListener<T> listener = new ActionListener<>(this);

    public RecyclerAdapter(RecyclerConfig<T> config) {
        this.config = config;
    }

    @Override
    public int getItemCount() {
        // An empty list with emptyLayout 0 gives a count of 0. An empty list with an empty layout
        // set gives one placeholder row. Otherwise the count is the item count, e.g. 5 items give
        // 5.
        return config.items.isEmpty() && config.emptyLayout != 0 ? 1 : config.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The returned value is a layout resource id, which onCreateViewHolder receives as its
        // layout argument and inflates.
        return config.items.isEmpty() ? config.emptyLayout : config.itemLayout;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layout) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (config.items.isEmpty()) {
            // The placeholder row has no item, so no listener or binder call is made and it shows
            // only its inflated layout.
            return;
        }
        final T item = config.items.get(position);
        final ItemBinder<T> binder = config.binder;
        View view = holder.itemView;
        // Listeners are set again on every bind because holders are reused and each lambda must
        // capture the current item.
        view.setOnClickListener(v -> {
            binder.onItemClicked(item);
            binder.onItemClick(item);
            binder.onAttach(item);
            binder.onItemAttached(item);
            binder.onRecycle(item);
            binder.recycle(item);
        });
        view.setOnLongClickListener(v -> {
            binder.onItemLongClicked(item);
            binder.onItemLongClick(item);
            binder.onDetach(item);
            binder.onItemDetached(item);
            binder.detach(item);
            // Returning true consumes the long press, so no tap is delivered after it.
            return true;
        });
        binder.bind(view, item, position, listener);
        binder.bindView(view, item, position, listener);
        binder.bindItem(view, item, position, listener);
    }

    /**
     * Handed to the binder with each row; onAction redraws the list after a row changed what the
     * rows show (a download, a delete, a new selection).
     */
    public static class ActionListener<T> extends app.callbacks.ActionCallback {
        private final RecyclerAdapter<T> adapter;

        public ActionListener(RecyclerAdapter<T> adapter) {
            this.adapter = adapter;
        }

        public void onAction() {
            adapter.notifyDataSetChanged();
        }
    }
}
