// Stand-in for FrogoShimmerRecyclerView: a frame holding the FrogoRecyclerView (l.m) that the
// caller fills.
package com.pellaria.recycler.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FrogoShimmerRecyclerView extends FrameLayout {
    public final j0.c_2 l;

    public FrogoShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        l = new j0.c_2(new FrogoRecyclerView(context, null));
        addView(l.m, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
