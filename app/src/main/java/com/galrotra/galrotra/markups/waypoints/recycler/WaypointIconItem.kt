/*
 * Row model for one icon choice, with mutable selection and background color.
 */
package com.galrotra.galrotra.markups.waypoints.recycler

import com.galrotra.galrotra.common.RGBAColor

class WaypointIconItem(
    val text: String?,
    val resourceID: Int,
    var isSelected: Boolean,
    var backgroundColor: RGBAColor? = null
)
