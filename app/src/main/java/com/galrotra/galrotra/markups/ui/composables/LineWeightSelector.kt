package com.galrotra.galrotra.markups.ui.composables

import com.galrotra.common.utils.style.LineWeight

/** One option of the line weight row; the selected one is marked. */
data class LineWeightSelector(val lineWeight: LineWeight, val isSelected: Boolean)
