/*
 * Scrolls its ScrollListTask's list to the last item position and then straight back to position
 * 0. It reads both the view and the item count from that task.
 */
package app.audioplayer;

import app.callbacks.ActionCallback;

public final class ScrollTopTask extends ActionCallback {
    public final ScrollListTask scrollListTask;

    public ScrollTopTask(ScrollListTask scrollListTask) {
        this.scrollListTask = scrollListTask;
    }

    @Override
    public final void run() {
        this.scrollListTask.recyclerView.scrollToPosition(this.scrollListTask.items.size() - 1);
        this.scrollListTask.recyclerView.scrollToPosition(0);
    }
}
