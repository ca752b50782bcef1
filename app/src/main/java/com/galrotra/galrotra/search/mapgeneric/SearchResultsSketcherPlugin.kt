package com.galrotra.galrotra.search.mapgeneric

import com.galrotra.galrotra.featurequery.richcontent.richcontent.SearchResultFeatureQuery

/** Picks search results on the map's results layer from taps, and clears that layer. */
interface SearchResultsSketcherPlugin {
    suspend fun onSingleTap(x: Float, y: Float): SearchResultFeatureQuery?
    fun clearLayer()
}
