package ui.node

import androidx.compose.ui.platform.g_2

/**
 * A node in the layout tree with its children, measure policy and wrappers.
 */
class LayoutNode(id: Int) {

    constructor() : this(0)

    abstract class Base

    /**
     * The backing array starts with 16 empty slots.
     */
    val children: r.a_2<LayoutNode> = r.a_2(arrayOfNulls(16))

    val measurePolicy: Base = DefaultMeasurePolicy

    val size = h0.c_2(1f, 1f)

    val alignmentLines = x8.a_2()

    init {
        HashMap<Any, Any>()
    }

    val depth: Int = Int.MAX_VALUE

    /**
     * outerWrapper must be created before innerWrapper, which receives it as its wrapped node.
     */
    val outerWrapper: ColorPainter = ColorPainter(this)

    val innerWrapper: ModifierWrapper = ModifierWrapper(this, outerWrapper)

    init {
        LayoutNodeState(0)
    }

    override fun toString(): String {
        val nodeClass = LayoutNode::class.java
        val className = if (nodeClass.isAnonymousClass) nodeClass.name else nodeClass.simpleName
        // The identity hash is zero-padded to at least 7 hex digits, so 0x1a2b prints as 0001a2b.
        val hash = String.format("%07x", System.identityHashCode(this))
        // The list view of the children is created lazily and cached on the vector
        var childList = children.m
        if (childList == null) {
            childList = r.a_2.a_3(children)
            children.m = childList
        }
        return "$className@$hash " +
                "children: ${childList.l.n} " +
                "measurePolicy: $measurePolicy"
    }

    companion object {
        val DefaultMeasurePolicy: Base = object : Base() {

        }
        val NoIntrinsics: g_2 = object : g_2() {

        }
    }

}
