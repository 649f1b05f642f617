// Stand-in for FrogoShimmerRecyclerView's view binding (shrunken name j0.c_2): m is its list.
package j0;

import com.pellaria.recycler.widget.FrogoRecyclerView;

public final class c_2 {
    public final FrogoRecyclerView m;

    public c_2(FrogoRecyclerView m) {
        this.m = m;
    }
}
