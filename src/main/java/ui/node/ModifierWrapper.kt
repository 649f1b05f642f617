/*
 * Keeps the given wrapper as wrapped, typed as LayoutNodeWrapper.
 */
package ui.node

class ModifierWrapper(
    layoutNode: LayoutNode,
    wrapped: ColorPainter?
) : c0.a_2() {

    val wrapped: LayoutNodeWrapper? = wrapped

    init {
        h0.d_2.a
    }

}
