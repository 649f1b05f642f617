// FrogoShimmerRecyclerView: a frame holding the FrogoRecyclerView (binding.recyclerView) that the
// caller fills.
package com.pellaria.recycler.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FrogoShimmerRecyclerView extends FrameLayout {
    public final ShimmerRecyclerBinding binding;

    public FrogoShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inner list is made in code with null attributes, so none of this view's XML
        // attributes reach it. It is added with MATCH_PARENT both ways, so it fills the frame.
        binding = new ShimmerRecyclerBinding(new FrogoRecyclerView(context, null));
        addView(binding.recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
