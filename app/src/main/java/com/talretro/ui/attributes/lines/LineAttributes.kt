/*
 * Holds the fixed choices for drawing lines: three weights, three styles and eleven color resource
 * ids, each list kept in declaration order.
 */
package com.talretro.ui.attributes.lines

import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.usercreatedcontent.ui.R

object LineAttributes {
    /**
     * Ordered from THIN to THICK; all three lists are built once, when the object is first
     * accessed.
     */
    val lineWeights = listOf(LineWeight.THIN, LineWeight.NORMAL, LineWeight.THICK)
    val lineStyles = listOf(LineStyle.SOLID, LineStyle.DASH, LineStyle.DOT)
    val lineColors = listOf(
        R.color.picker_orange,
        R.color.picker_blue,
        R.color.picker_cyan,
        R.color.picker_green,
        R.color.picker_black,
        R.color.picker_white,
        R.color.picker_purple,
        R.color.picker_yellow,
        R.color.picker_red,
        R.color.picker_brown,
        R.color.picker_pink
    )
}
