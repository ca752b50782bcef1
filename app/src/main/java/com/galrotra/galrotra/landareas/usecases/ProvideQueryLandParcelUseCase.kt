package com.galrotra.galrotra.landareas.usecases

import com.galrotra.common.geometry.toPoint
import com.galrotra.geometry.ONXPoint
import com.galrotra.landareas.domain.model.LandAreaSection
import com.galrotra.galrotra.search.searchby.impl.search.QueryByPrivateLand

class ProvideQueryLandParcelUseCase(
    private val queryByPrivateLand: QueryByPrivateLand
) {
    /**
     * Retrieves a land area section at a specific point.
     *
     * @param query The search query string.
     * @param tapPoint The point to check, or null if no point is provided.
     * @return The land area section containing the point, or null if no section is found.
     */
    suspend operator fun invoke(query: String, tapPoint: ONXPoint?): LandAreaSection? {
        // Without a tap point there is nothing to test containment against, so no query is sent.
        if (tapPoint == null) return null

        return queryByPrivateLand
            .parcelQuery(
                query = query,
                point = tapPoint
            )
            .firstOrNull { section ->
                section.geometry.contains(tapPoint.toPoint())
            }
    }
}
