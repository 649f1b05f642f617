// FrogoShimmerRecyclerView's view binding: recyclerView is its list.
package com.pellaria.recycler.widget;

public final class ShimmerRecyclerBinding {
    /**
     * The same FrogoRecyclerView that FrogoShimmerRecyclerView adds to itself in its constructor.
     */
    public final FrogoRecyclerView recyclerView;

    public ShimmerRecyclerBinding(FrogoRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
