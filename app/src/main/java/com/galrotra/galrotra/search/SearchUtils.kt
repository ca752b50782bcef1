/*
 * Helpers for the search screen. They turn a SearchState into the SearchScreenDisplay the UI
 * draws, and decide from that display which buttons, filters and toggles show. They also map
 * amenity choices and place previews to query filters and result items, clamp and format acreage
 * ranges, and pick landowner layers from the map's enabled layers. Several branches go through
 * handleVerticalSpecificBehavior, so the outcome depends on which vertical the app runs as.
 */
package com.galrotra.galrotra.search

import com.apollographql.apollo.api.Optional
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.layers.data.LayerModel
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.mapmode.hasEliteAccess
import com.galrotra.galrotra.mapmode.hasPremiumAccess
import com.galrotra.galrotra.search.SearchItem.SearchResultItem
import com.galrotra.geometry.ONXPoint
import kotlin.math.abs
import com.galrotra.galrotra.search.compose.ui.AcreageFilterDisplay
import com.galrotra.galrotra.search.compose.ui.SearchScreenDisplay
import com.galrotra.galrotra.search.searchby.api.glyph.SearchResultGlyph
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.galrotra.utils.toOnxPoint
import com.galrotra.purchase.Subscription
import com.galrotra.supergraph.fragment.RichContentPlacePreview
import com.galrotra.supergraph.type.AmenityFilter
import com.galrotra.supergraph.type.StringFilter

/**
 * Each AmenityDisplay value gives a filter with only StringsTags set. Inside that filter, only
 * StringFilter's third argument is present, holding a list of tag strings; the first two are
 * Absent.
 */
internal fun AmenityDisplay.buildQuickSearchAmenityFilter(): AmenityFilter {
    // This when has no else branch, so a new AmenityDisplay value needs its own branch here before
    // the code compiles.
    return when (this) {
        AmenityDisplay.WATERFALLS -> AmenityFilter(
            StringsTags = Optional.presentIfNotNull(
                StringFilter(
                    Optional.Absent,
                    Optional.Absent,
                    Optional.presentIfNotNull(listOf("waterfall"))
                )
            )
        )
        AmenityDisplay.WILDFLOWERS -> AmenityFilter(
            StringsTags = Optional.presentIfNotNull(
                StringFilter(
                    Optional.Absent,
                    Optional.Absent,
                    Optional.presentIfNotNull(listOf("wildflowers"))
                )
            )
        )
        // LAKES is the only value that sends two tags, "lake" and "lake-front"; every other branch
        // sends one.
        AmenityDisplay.LAKES -> AmenityFilter(
            StringsTags = Optional.presentIfNotNull(
                StringFilter(
                    Optional.Absent,
                    Optional.Absent,
                    Optional.presentIfNotNull(listOf("lake", "lake-front"))
                )
            )
        )
        AmenityDisplay.MINES -> AmenityFilter(
            StringsTags = Optional.presentIfNotNull(
                StringFilter(
                    Optional.Absent,
                    Optional.Absent,
                    Optional.presentIfNotNull(listOf("mine"))
                )
            )
        )
        AmenityDisplay.SCENIC -> AmenityFilter(
            StringsTags = Optional.presentIfNotNull(
                StringFilter(
                    Optional.Absent,
                    Optional.Absent,
                    Optional.presentIfNotNull(listOf("views"))
                )
            )
        )
        AmenityDisplay.DOG_FRIENDLY -> AmenityFilter(
            StringsTags = Optional.presentIfNotNull(
                StringFilter(
                    Optional.Absent,
                    Optional.Absent,
                    Optional.presentIfNotNull(listOf("dogs-allowed"))
                )
            )
        )
        AmenityDisplay.LESS_CROWDED -> AmenityFilter(
            StringsTags = Optional.presentIfNotNull(
                StringFilter(
                    Optional.Absent,
                    Optional.Absent,
                    Optional.presentIfNotNull(listOf("less-crowded"))
                )
            )
        )
        AmenityDisplay.HOT_SPRINGS -> AmenityFilter(
            StringsTags = Optional.presentIfNotNull(
                StringFilter(
                    Optional.Absent,
                    Optional.Absent,
                    Optional.presentIfNotNull(listOf("hot-spring"))
                )
            )
        )
        AmenityDisplay.HIKING_ACCESS -> AmenityFilter(
            StringsTags = Optional.presentIfNotNull(
                StringFilter(
                    Optional.Absent,
                    Optional.Absent,
                    Optional.presentIfNotNull(listOf("hiking-access"))
                )
            )
        )
    }
}

/**
 * viewingMap is nullable, and only an explicit true counts here. This makes the check the
 * opposite, on viewingMap, of shouldShowSearchMapButtons.
 */
internal fun SearchScreenDisplay.shouldShowSearchThisAreaButton(): Boolean =
    canSTA && showSearchThisArea && !isLoading && viewingMap == true

internal fun SearchScreenDisplay.hasResults(): Boolean =
    hasQuickSearchResults() || hasSearchResults()

/**
 * Only SearchResultItem entries count, so displayedResults that holds only other SearchItem kinds
 * reports no results.
 */
internal fun SearchScreenDisplay.hasSearchResults() =
    !isLoading && displayedResults.filterIsInstance<SearchResultItem>().any()

/**
 * A null quickSearchResults list counts the same as an empty one.
 */
internal fun SearchScreenDisplay.hasQuickSearchResults() =
    !isLoading && (quickSearchResults?.any() ?: false)

/**
 * Null and false viewingMap are treated alike here, so a display with no map state yet can still
 * show these buttons.
 */
internal fun SearchScreenDisplay.shouldShowSearchMapButtons() =
    canSTA && hasResults() && (viewingMap == null || viewingMap == false)

/**
 * The filter shows only when there is a choice to make: one filter or none hides it.
 */
internal fun SearchScreenDisplay.shouldShowSearchCategoryFilter(): Boolean =
    searchMode == SearchMode.LOCATION && hasResults() && filterDisplay.filters.size > 1

/**
 * Toggles need an empty query: typing a single character hides them.
 */
internal fun SearchScreenDisplay.canShowQuickSearchToggles(): Boolean =
    isOnline && searchMode != SearchMode.LANDOWNER && !isLoading && queryString.length == 0

/**
 * acreageFilterDisplay is worked out again on every call from the state's mode and vertical; it is
 * not copied from a stored field.
 */
internal fun SearchState.toDisplay(displayedResults: List<SearchItem>): SearchScreenDisplay {
    // A null searchQueryString becomes "", so the query-length checks above never see null.
    return SearchScreenDisplay(
        queryString = searchQueryString ?: "",
        searchMode = searchMode,
        displayedResults = displayedResults,
        searchModesAreVisible = searchModesAreVisible,
        isLoading = isLoading,
        showDialog = showDialog,
        showSearchThisArea = showSearchThisArea,
        viewingMap = viewingMap,
        canSTA = canSearchThisArea,
        acreageFilterDisplay = getAcreageFilterDisplay(),
        quickSearchToggles = quickSearchToggles,
        quickSearchResults = quickSearchResults,
        selectedQuickSearchToggle = selectedQuickSearchToggle,
        viewingResult = viewingResult,
        glyphsEnabled = glyphsEnabled,
        filterDisplay = this.filterState,
        showDiscoverCTA = showDiscoverCTA,
        isOnline = isOnline,
    )
}

/** Converts a RichContentPlacePreview to a quick search result item
 *  @param onxType The type of the place, as a string.
 *  @param icon The glyph to show for clusters of these items on the map.
 *  @param circle The glyph to show as an item on the map.
 *  @param selected The glyph to show as a selected item on the map.
 **/
internal fun RichContentPlacePreview.toQuickSearchResultItem(
    icon: SearchResultGlyph,
    circle: SearchResultGlyph,
    selected: SearchResultGlyph,
    onxType: String,
    distanceAway: Distance?,
): SearchResultItem {
    // One point is used for the marker position, the geo point and the boundary alike.
    val point = this.geometry.pointOnSurface.toOnxPoint()
    // The thumbnail is the first photo's url, or null when there are no photos. nearby joins the
    // first near entry's name and state abbreviation: "Boulder" and "CO" give "Boulder, CO". It is
    // null when there is no route or no near entry.
    return SearchResultItem(
        id = id,
        about = About(__typename, id),
        category = SearchResultCategory.RICH_CONTENT,
        categoryDisplayName = category,
        placeName = name,
        searchMode = SearchMode.LOCATION,
        geoThumbnailUrl = this.attachments.photos.firstOrNull()?.url,
        searchMarkerPosition = point,
        geoPoint = point,
        nearby = this.route?.near?.firstOrNull()?.let { "${it.name}, ${it.state?.abbreviation}" },
        geoBoundary = point,
        onXType = onxType,
        iconResId = icon,
        placeDetailIcon = selected,
        mapMarkerIcon = circle,
        distance = distanceAway,
    )
}

/** Premium access is required for search this area */
internal fun ViewerRepository.hasSearchThisAreaMembershipAccess() =
    subscription.hasPremiumAccess()

/** Whether the subscription grants access to private land filtering, depending on the vertical. */
internal fun Subscription.hasPrivateLandAccess(): Boolean =
    handleVerticalSpecificBehavior(
        onOutdoors = { this.hasPremiumAccess() },
        onBackcountry = { this.hasEliteAccess() },
        onOffroad = { this.hasEliteAccess() },
        onHunt = { this.hasEliteAccess() }
    )

/**
 * These bounds, 0 and 500, are the same defaults constrainRange falls back to for a missing min or
 * max.
 */
internal fun getDefaultAcreageRange(): ClosedFloatingPointRange<Float> =
    0f.rangeTo(500f)

/**
 * Only the outdoors vertical can return a display, and then only in LANDOWNER mode with
 * canFilterByAcreage set; every other case gives null.
 */
internal fun SearchState.getAcreageFilterDisplay(): AcreageFilterDisplay? =
    handleVerticalSpecificBehavior(
        onOutdoors = {
            if (this.searchMode != SearchMode.LANDOWNER || !this.canFilterByAcreage) {
                null
            } else {
                AcreageFilterDisplay(this.acreageRange, this.filtersVisible)
            }
        },
        onBackcountry = { null },
        onOffroad = { null },
        onHunt = { null }
    )

/**
 * A null min counts as 0 and a null max as 500. The checks run in order, and the first one that
 * matches wins.
 */
internal fun constrainRange(range: AcreageRange): ClosedFloatingPointRange<Float> {
    val upperRange = 500f.rangeTo(500f)
    // A min at or above the cap collapses the range to 500..500 whatever the max is, so min 600
    // with max 700 gives 500..500.
    if ((range.minRange ?: 0f) >= 500f) {
        return upperRange
    }
    // A min at or above the max collapses to a single point at the max: min 300 with max 200 gives
    // 200..200.
    if ((range.minRange ?: 0f) >= (range.maxRange ?: 500f)) {
        return (range.maxRange ?: 500f).rangeTo(
            range.maxRange
                ?: 500f
        )
    }
    // This check does not lower a max above 500, so min 100 with max 800 stays 100..800. Min null
    // with max 100 gives 0..100.
    return (range.minRange ?: 0f).rangeTo(range.maxRange ?: 500f)
}

/**
 * A null value shows an empty box instead of a number.
 */
internal fun getRangeInputBoxText(rangeValue: Float?): String =
    if (rangeValue == null) "" else {
        // toInt drops the fraction toward zero, so 12.9 shows as "12".
        rangeValue.toInt().toString()
    }

// Replaces each \uXXXX escape sequence with the character it encodes
internal fun String.unescapeUnicode(): String =
    "\\\\u([0-9A-Fa-f]{4})".toRegex().replace(this) {
        // The regex's one group holds the four hex digits, so they always parse in base 16. Four
        // digits reach at most FFFF, which makes toChars give one char. A surrogate pair written
        // as two escapes comes out as two chars that form the pair.
        val hex = it.groupValues.getOrNull(1)
        hex?.let { code ->
            String(Character.toChars(Integer.parseInt(code, 16)))
        } ?: this
    }

/**
 * Given the map's current layers, returns the list of layers to be used for landowner search.
 * Depends on vertical
 * */
internal fun findLandownerSearchLayers(pairs: List<MyLayersCollectionLayerPair>) =
    mutableSetOf<LayerModel>().apply {
        // A mutable set drops a layer found twice and keeps the order layers were first added.
        // Outdoors takes the enabled pairs' own layers that have serviceId 300 and isHasAccess
        // exactly true; a null isHasAccess counts as no. The other three verticals run the same
        // code. For each enabled pair's layer group, they take the first child whose
        // stylesheetLayerId equals the text "private_land$"; this is plain string equality, so the
        // $ is part of the compared text.
        handleVerticalSpecificBehavior(
            onOutdoors = {
                addAll(
                    pairs.filter { pair -> pair.isOn }
                        .mapNotNull { pair -> pair.layer }
                        .filter { layer -> layer.serviceId == 300 && layer.isHasAccess == true }
                )
            },
            onBackcountry = {
                pairs.filter { pair -> pair.isOn }
                    .mapNotNull { pair -> pair.layerGroup }
                    .forEach { group ->
                        group.layers
                            .find { child -> child.stylesheetLayerId == "private_land$" }
                            ?.let { add(it) }
                    }
            },
            onOffroad = {
                pairs.filter { pair -> pair.isOn }
                    .mapNotNull { pair -> pair.layerGroup }
                    .forEach { group ->
                        group.layers
                            .find { child -> child.stylesheetLayerId == "private_land$" }
                            ?.let { add(it) }
                    }
            },
            onHunt = {
                pairs.filter { pair -> pair.isOn }
                    .mapNotNull { pair -> pair.layerGroup }
                    .forEach { group ->
                        group.layers
                            .find { child -> child.stylesheetLayerId == "private_land$" }
                            ?.let { add(it) }
                    }
            }
        )
    }.toList()

/**
 * The result drawn at [point], a point the map's search results layer gave back for a tap; null
 * when there is no point or no result is drawn there.
 */
fun getMatchingFeatureFromSearchResult(results: List<SearchItem.SearchResultItem>, point: ONXPoint?): SearchItem.SearchResultItem? =
    point?.let { picked ->
        results.firstOrNull { result ->
            result.location?.let { abs(it.latitude - picked.latitude) < 1e-7 && abs(it.longitude - picked.longitude) < 1e-7 } == true
        }
    }
