/*
 * Renders the zone-list destination and sends each zone tap to the constructor callback, tagged
 * with Origin.REGION_ZONE_LIST.
 */
package com.galrotra.galrotra.ski.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.galrotra.ski.ui.zone.SkiTourZoneList

internal class ZoneListEntry(private val onZoneClicked: (String, Origin) -> Unit) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Keyed on the callback, so the list gets the same wrapper across recompositions and a new
        // one only when onZoneClicked changes.
        val onZone =
            remember(onZoneClicked) {
                { zoneId: String -> onZoneClicked(zoneId, Origin.REGION_ZONE_LIST) }
            }
        SkiTourZoneList(onZoneClicked = onZone)
    }
}
