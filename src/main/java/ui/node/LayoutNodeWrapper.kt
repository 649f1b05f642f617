/*
 * Base for wrappers tied to one layout node. Its d casts the argument to x.b_2 and always returns
 * dc.f_2.a.
 */
package ui.node

import lc.l_2

abstract class LayoutNodeWrapper(val layoutNode: LayoutNode) : c0.a_2(), l_2 {

    init {
        layoutNode.size
        h0.d_2.a
    }

    final override fun d(any: Any?): Any {
        val canvas = any as x.b_2
        layoutNode.javaClass
        return dc.f_2.a
    }

    companion object {

        init {
            y6.e()
        }

    }
}
