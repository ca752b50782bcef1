package com.galrotra.backcountry.common.ui.custom.menu

import androidx.compose.runtime.Immutable
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.MapMode

/** An entry of a backcountry card's overflow menu. */
@Immutable
sealed interface BackcountryMenuItem {
    /** "Share <type>", off while the content can't be shared (it has no id yet). */
    data class Share(val contentTypeName: String, val canBeShared: Boolean, val onClick: () -> Unit) : BackcountryMenuItem

    /** The content's coordinates; a tap copies them. Off while they are unknown. */
    data class Coordinates(val coordinates: ONXPoint?, val onCopy: (String) -> Unit) : BackcountryMenuItem

    /** Report a problem with the content. */
    data class Feedback(val onClick: () -> Unit) : BackcountryMenuItem

    /** Directions to the content with the navigation of the user's choice. */
    data class Directions(val onDirectionsClick: () -> Unit) : BackcountryMenuItem

    /** One activity of the selector menu, checked while it is the selected one. */
    data class RouteTypeItem(val mode: MapMode, val isSelected: Boolean, val onSelected: (MapMode) -> Unit) : BackcountryMenuItem

    data object Divider : BackcountryMenuItem
}
