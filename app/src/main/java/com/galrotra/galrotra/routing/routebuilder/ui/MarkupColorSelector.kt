/*
 * Holds one color swatch and whether it is currently the chosen one.
 */
package com.galrotra.galrotra.routing.routebuilder.ui

import com.galrotra.galrotra.common.RGBAColor

data class MarkupColorSelector(val color: RGBAColor, val isSelected: Boolean)
