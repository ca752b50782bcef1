/*
 * How a land area is drawn: its line and fill colours, line style and weight.
 */
package com.galrotra.landareas.domain.model

import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight

data class LandAreaStyle(
    val lineColor: LandAreaColor,
    val fillColor: LandAreaColor,
    val lineStyle: LineStyle,
    val lineWeight: LineWeight,
)
