/*
 * Defines the spot source used above the API layer: single-spot lookups as Flows that may emit
 * null, a shared stream of lightweight nodes to render, and a suspend fetch for a bounding box.
 */
package com.galrotra.galrotra.spot.data.repo

import com.galrotra.geometry.ONXEnvelope
import com.galrotra.map.MapMode
import com.galrotra.supergraph.TrailheadsLightweightQuery
import com.galrotra.supergraph.TrailheadsQuery

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

interface SpotRepository {
    val spotsToRender: SharedFlow<List<TrailheadsLightweightQuery.Node>>
    fun getSpotById(graphId: String, mapModeRestriction: MapMode?): Flow<TrailheadsQuery.Trailhead?>
    fun getSpotByIdentifiers(identifiers: List<String>): Flow<TrailheadsLightweightQuery.Node?>
    suspend fun fetchSpotsForBoundingBox(bBox: ONXEnvelope)
}
