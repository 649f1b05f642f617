/*
 * Rebuilds the ready images list on the UI thread. A new builder is pointed at the inner recycler
 * of the activity's shimmer view and given a fresh config, the static item list and the
 * layout_image_list row layout. It uses the activity's adapter as binder, is set to a vertical
 * layout and is built. Every run sets the list up again from the current
 * ReadyImagesActivity.items.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.ui.ReadyImagesActivity;
import com.pellaria.recycler.widget.FrogoRecyclerView;
import com.pellaria.recycler.widget.FrogoShimmerRecyclerView;
import recycler.RecyclerBuilder;
import recycler.RecyclerConfig;
import com.pellaria.recycler.widget.ShimmerRecyclerBinding;

public final class ReadyImagesRefreshTask implements Runnable {
    @Override
    public void run() {
        FrogoShimmerRecyclerView rv = ReadyImagesActivity.recyclerView;
        RecyclerBuilder<ImageTextItem> builder = new RecyclerBuilder<>();
        ShimmerRecyclerBinding bind = rv.binding;
        // The builder targets the recycler inside the shimmer view's binding, not the shimmer view
        // itself.
        FrogoRecyclerView recyclerView = bind.recyclerView;
        builder.recyclerView = recyclerView;
        builder.config = new RecyclerConfig<>();
        builder.setItems(ReadyImagesActivity.items);
        builder.setItemLayout(R.layout.layout_image_list);
        builder.setBinder(ReadyImagesActivity.adapter);
        builder.setVerticalLayout();
        builder.build();
    }
}
