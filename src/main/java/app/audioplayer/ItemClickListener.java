/*
 * Holds the row position and value captured when the row was bound. On click it hands them to the
 * binder's callback and runs it, then dismisses the host dialog.
 */
package app.audioplayer;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final ItemViewBinder holder;
    public final int position;
    public final Object value;

    public ItemClickListener(ItemViewBinder holder, int position, Object value) {
        this.holder = holder;
        this.position = position;
        this.value = value;
    }

    @Override
    public final void onClick(View v) {
        if (holder.callback != null) {
            holder.callback.position = position;
            // The value is passed on as its toString() text, so a null value would throw here.
            holder.callback.value = value.toString();
            holder.callback.execute();
        }
        // The dialog is dismissed even when the callback is null, so with no callback a tap just
        // closes the list.
        holder.dialogHost.dialog.dismiss();
    }
}
