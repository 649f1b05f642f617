/*
 * Wraps a layout node and, once when the class is initialized, sets up a shared stroke paint one
 * pixel wide. The companion block unpacks a packed color long and turns it into an ARGB int,
 * converting between color spaces where needed, before storing it on the paint.
 */
package ui.node

import android.graphics.Paint

class ColorPainter(
    layoutNode: LayoutNode
) : LayoutNodeWrapper(layoutNode), h0.b_2 {

    init {

        val alignmentLines = layoutNode.alignmentLines

    }

    companion object {

        init {
            // Stroke paint; the color is converted to an sRGB ARGB int before it is applied
            val paint = x.a_2().a
            val color = x.c_2.a
            // The low six bits pick the color space by index.
            val colorSpaceId = color and 0x3fL
            val colorSpace = y.d_2.e[colorSpaceId.toInt()]
            val argb: Int
            // When this check passes, the upper 32 bits already hold the ARGB value and are used
            // unchanged.
            if (colorSpace.b()) {
                argb = (color ushr 32).toInt()
            } else {
                val components = FloatArray(4)
                // Id 0 stores its components as 8-bit fields; other ids use 16-bit fields plus a
                // 10-bit alpha, and each is scaled to a float.
                components[0] = if (colorSpaceId == 0L) z6.a_2.Z0(color ushr 48 and 0xffL).toFloat() / 255.0f
                else x.d_2.g((color ushr 48 and 0xffffL).toInt().toShort())
                components[1] = if (colorSpaceId == 0L) z6.a_2.Z0(color ushr 40 and 0xffL).toFloat() / 255.0f
                else x.d_2.g((color ushr 32 and 0xffffL).toInt().toShort())
                components[2] = if (colorSpaceId == 0L) z6.a_2.Z0(color ushr 32 and 0xffL).toFloat() / 255.0f
                else x.d_2.g((color ushr 16 and 0xffffL).toInt().toShort())
                components[3] = if (colorSpaceId == 0L) z6.a_2.Z0(color ushr 56 and 0xffL).toFloat() / 255.0f
                else z6.a_2.Z0(color ushr 6 and 0x3ffL).toFloat() / 1023.0f
                val destination = y.d_2.c
                // A same-space connector is used when the source and destination match; otherwise
                // the connector converts between them.
                val connector: y.f_2 = if (colorSpace === destination) {
                    y.e(colorSpace)
                } else {
                    val rgbModel = y.b_2.a
                    if (y.b_2.a(colorSpace.b, rgbModel) && y.b_2.a(destination.b, rgbModel)) {
                        y.f_2.a_2(colorSpace as y.i_2, destination, 0)
                    } else {
                        y.f_2(colorSpace, destination, 0)
                    }
                }
                connector.a(components)
                // Adding 0.5 before truncating rounds to the nearest value, so 0.5 × 255 + 0.5 =
                // 128.0 gives 128.
                val alphaRedGreen = ((components[3] * 255.0f + 0.5f).toInt() shl 24) or
                        ((components[0] * 255.0f + 0.5f).toInt() shl 16) or
                        ((components[1] * 255.0f + 0.5f).toInt() shl 8)
                argb = (components[2] * 255.0f + 0.5f).toInt() or alphaRedGreen
            }
            paint.color = argb
            paint.strokeWidth = 1.0f
            paint.style = Paint.Style.STROKE
        }

    }

}
