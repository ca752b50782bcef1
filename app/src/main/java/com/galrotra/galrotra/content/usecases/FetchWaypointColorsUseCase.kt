/*
 * Resolves the waypoint palette into colour pairs, then maps each background colour the repository
 * reports as used to its palette entry, falling back to the default colour. The result is a set,
 * so used colours that resolve to the same pair appear once.
 */
package com.galrotra.galrotra.content.usecases

import android.content.Context
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.markups.MarkupRepository
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.galrotra.waypoints.AppWaypoints
import com.galrotra.galrotra.waypoints.WaypointRGBAColorPair

/**
 * The palette colours the user's waypoints have, each once; a colour not in the palette counts as
 * the default colour.
 */
class FetchWaypointColorsUseCase(
    private val context: Context,
    private val markupRepository: MarkupRepository,
) {
    suspend operator fun invoke(): Set<WaypointRGBAColorPair> {
        // The palette joins the waypoint colours with the app's non-default colours. Each entry's
        // colour resources are resolved through the context into RGBA colours, and its name is
        // kept.
        val palette = (Waypoint.allWaypointColors + AppWaypoints.getAllNonDefaultColors(true)).map {
            WaypointRGBAColorPair(
                RGBAColor(context.getColor(it.backgroundColor)),
                RGBAColor(context.getColor(it.foregroundColor)),
                it.name,
            )
        }
        // Matching compares background colour only. find takes the first matching palette entry,
        // so when two entries share a background the earlier one wins.
        return markupRepository.fetchAllUsedWaypointColors().map { used ->
            palette.find { it.backgroundColor == used } ?: AppWaypoints.defaultColor
        }.toSet()
    }
}
