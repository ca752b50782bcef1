package com.galrotra.galrotra.search.searchby.impl.glyph

import com.galrotra.galrotra.R
import com.galrotra.galrotra.search.SearchResultType
import com.galrotra.galrotra.search.searchby.api.glyph.SearchResultGlyph

/**
 * The art a search result shows with, by the type string the search service gives it: its own
 * icon (campgrounds, campsites, waterfalls, hot springs and geysers have one; other places show
 * the plain marker), the marker on the map and the selected marker.
 */
class GlyphForResultTypeUseCase {
    operator fun invoke(onxType: String?): Triple<SearchResultGlyph, SearchResultGlyph, SearchResultGlyph> {
        val icon = when (SearchResultType.from(onxType)) {
            SearchResultType.CAMPGROUND, SearchResultType.RV_CAMPSITE -> R.drawable.ic_poi_campground
            SearchResultType.CAMPSITE -> R.drawable.ic_poi_campsite
            SearchResultType.WATERFALL -> R.drawable.ic_poi_waterfall
            SearchResultType.HOTSPRING, SearchResultType.GEYSER -> R.drawable.ic_poi_hot_spring
            else -> R.drawable.circle_green
        }
        return Triple(
            SearchResultGlyph(icon),
            SearchResultGlyph(R.drawable.circle_green),
            SearchResultGlyph(R.drawable.ic_circle_outline),
        )
    }
}
