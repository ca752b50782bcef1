/*
 * Supplies the fixed list of fill-color resource ids offered for areas, eleven entries ending with
 * the none entry.
 */
package com.talretro.ui.attributes.area

import com.galrotra.usercreatedcontent.ui.R

object AreaAttributes {
    /**
     * Builds a new list on every call, so each caller gets its own instance.
     */
    fun getAllAreaColors(): List<Int> {
        return listOf(
            R.color.picker_fill_blue,
            R.color.picker_fill_orange,
            R.color.picker_fill_brown,
            R.color.picker_fill_red,
            R.color.picker_fill_yellow,
            R.color.picker_fill_green,
            R.color.picker_fill_white,
            R.color.picker_fill_cyan,
            R.color.picker_fill_gray,
            R.color.picker_fill_pink,
            R.color.picker_fill_none
        )
    }
}
