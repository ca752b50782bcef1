package com.galrotra.galrotra.content.usecases

import com.galrotra.galrotra.markups.MarkupRepository
import com.galrotra.galrotra.waypoints.WaypointIcon

/**
 * The icons the user's waypoints have, each once, in the repository's date order.
 */
class FetchWaypointIconsUseCase(private val markupRepository: MarkupRepository) {
    suspend operator fun invoke(): Set<WaypointIcon> = markupRepository.fetchAllUsedWaypointIconsSortedByDate()
}
