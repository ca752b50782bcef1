package com.galrotra.ui.compose.customcomposables

import com.galrotra.galrotra.common.RGBAColor

/** One swatch of a markup colour row, under the name the route builder's rows give it. */
data class MarkupColorSelector(val markupColor: RGBAColor, val isSelected: Boolean)
