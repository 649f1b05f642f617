/*
 * Provides a RecyclerView that hands out builders already bound to itself. Each call to
 * createRequest returns a new RecyclerBuilder with this view and its own fresh RecyclerConfig.
 */
package com.pellaria.recycler.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import recycler.RecyclerBuilder
import recycler.RecyclerConfig

class FrogoRecyclerView : RecyclerView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Creates a builder bound to this view with a fresh config.
     */
    fun <T> createRequest(): RecyclerBuilder<T> {
        return RecyclerBuilder<T>().apply {
            this.recyclerView = this@FrogoRecyclerView
            this.config = RecyclerConfig()
        }
    }
}
