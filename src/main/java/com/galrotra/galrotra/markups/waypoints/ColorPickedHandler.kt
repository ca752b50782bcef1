package com.galrotra.galrotra.markups.waypoints

import com.galrotra.galrotra.common.RGBAColor

internal class ColorPickedHandler(
    private val observer: WaypointObserver,
    @Suppress("UNUSED_PARAMETER") waypoint: Waypoint
) : (RGBAColor) -> Unit {
    override fun invoke(color: RGBAColor) {
        observer.fragment.clearInputFocus()
        observer.fragment.waypointViewModel.setColor(color)
        observer.fragment.waypointIconAdapter.waypointIcons.forEachIndexed { index, waypointIcon ->
            waypointIcon.backgroundColor = color
            // Every icon stores the new color, but only selected icons get notifyItemChanged here,
            // so unselected ones are not redrawn now.
            if (waypointIcon.isSelected) {
                observer.fragment.waypointIconAdapter.notifyItemChanged(index)
            }
        }
    }
}
