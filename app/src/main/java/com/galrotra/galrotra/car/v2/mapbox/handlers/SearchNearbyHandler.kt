/*
 * On each style load, makes sure the nearby search's GeoJSON source exists. It then starts one
 * collection that pairs each emission of the repository's nearby items with that style and hands
 * the pair to SearchNearbyPointsCollector. A later style load cancels the earlier collection
 * before it starts a new one, so only the latest style receives items.
 */
package com.galrotra.galrotra.car.v2.mapbox.handlers

import androidx.car.app.CarContext
import com.galrotra.galrotra.car.v2.data.CarSearchRepository
import com.galrotra.galrotra.car.v2.data.models.NearbyFeatureItem
import com.galrotra.galrotra.car.v2.debug.AADebugTags
import com.galrotra.galrotra.car.v2.debug.getDebugTag
import com.galrotra.galrotra.map.mapboxnext.createEmpty
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The nearby list's items on the car's map: numbered markers at their starts
 * ([SearchNearbyPointsCollector]).
 */
class SearchNearbyHandler(
    private val carSearchRepository: CarSearchRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope,
) : OnStyleLoaded {
    internal val debugTag = getDebugTag(AADebugTags.SEARCH_NEARBY_HANDLER)
    private var collecting: Job? = null

    /** The style to draw on, and the nearby items (none to clear them). */
    data class StyleAndItemPair(val style: Style, val items: List<NearbyFeatureItem>?)

    override suspend fun onStyleLoaded(style: Style, carContext: CarContext) {
        /**
         * The check stops a second load of the same style from adding the source twice.
         */
        if (!style.styleSourceExists(SOURCE_ID)) style.addSource(GeoJsonSource.createEmpty(SOURCE_ID).build())
        /**
         * Without this cancel, the old collection would keep drawing on a style that has been
         * replaced.
         */
        collecting?.cancel()
        collecting = scope.launch(mainDispatcher) {
            carSearchRepository.searchNearbyFeatureItems.map { StyleAndItemPair(style, it) }
                .collect(SearchNearbyPointsCollector(this@SearchNearbyHandler))
        }
    }

    private companion object {
        const val SOURCE_ID = "search_nearby_source"
    }
}
