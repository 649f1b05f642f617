/*
 * Holds a list view and its items. When run after the list is laid out, it waits a delay of 50
 * through AppUtils.runAfterDelay, then runs ScrollTopTask, passing itself.
 */
package app.audioplayer;

import com.pellaria.recycler.widget.FrogoRecyclerView;

import app.util2.AppUtils;
import app.callbacks.ActionCallback;

import java.util.ArrayList;

public final class ScrollListTask extends ActionCallback {
    public final FrogoRecyclerView recyclerView;
    public final ArrayList items;

    public ScrollListTask(FrogoRecyclerView frogoRecyclerView, ArrayList items) {
        this.recyclerView = frogoRecyclerView;
        this.items = items;
    }

    @Override
    public final void run() {
        AppUtils.runAfterDelay(50, new ScrollTopTask(this));
    }
}
