package com.galrotra.galrotra.mapmode.ui

import com.galrotra.galrotra.mapmode.isActivityToggleGroup

/** An item of a map mode's filter list; [title] is its string resource, by which the state finds it. */
sealed interface MapModeDisplayItem {
    val title: Int
}

/** A toggle of a group, named by its string resource [textId]. */
data class MapModeToggleDisplay(val textId: Int, val isChecked: Boolean)

/** A group of toggles; [isDisabled] locks it for a basic member, [isEnabled] follows the mode's activities. */
data class MapModeToggleGroupDisplay(
    override val title: Int,
    val toggles: List<MapModeToggleDisplay>,
    val expanded: Boolean = false,
    val isEnabled: Boolean = true,
    val isDisabled: Boolean = false,
) : MapModeDisplayItem

/** A range filter and the range chosen. */
data class MapModeRangeDisplay(
    override val title: Int,
    val value: ClosedFloatingPointRange<Float>,
    val isEnabled: Boolean = true,
    val isDisabled: Boolean = false,
) : MapModeDisplayItem

/** A map layer the mode can show, named by its string resource, and whether it is on. */
data class MapModeMapLayerDisplay(val title: Int, val isChecked: Boolean)

/** The map layers' group. */
data class MapModeLayerGroupDisplay(
    override val title: Int,
    val layers: List<MapModeMapLayerDisplay>,
    val expanded: Boolean = false,
) : MapModeDisplayItem

/** The upsell shown among a basic member's filters; it has no title of its own. */
data object MapModeUpsellDisplay : MapModeDisplayItem {
    override val title: Int = 0
}

/** Whether any activity toggle of the mode's [items] is checked. */
fun anyActivityEnabled(items: List<MapModeDisplayItem>): Boolean =
    items.any { it is MapModeToggleGroupDisplay && isActivityToggleGroup(it) && it.toggles.any { toggle -> toggle.isChecked } }
