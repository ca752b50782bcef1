package com.galrotra.galrotra.markups.ui.composables

import com.galrotra.common.utils.style.LineStyle

/** One option of the line style row; the selected one is marked. */
data class LineStyleSelector(val lineStyle: LineStyle, val isSelected: Boolean)
