/*
 * Runs a location search against the GraphQL search endpoint through Apollo and turns each
 * returned edge into a search result item. query builds the request with createQuery, executes it,
 * and maps the edges in order. MapRepository supplies the map bounds and each result's distance.
 * The viewer's subscription decides whether private-land databases are excluded. Any failure other
 * than cancellation is logged and becomes an empty list.
 */
package com.galrotra.galrotra.search.searchby.impl.search

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Optional.Companion.present
import com.apollographql.apollo.api.Optional.Companion.presentIfNotNull
import com.galrotra.common.geometry.toONXGeometry
import com.galrotra.common.geometry.toONXPoint
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.search.SearchFilterType
import com.galrotra.galrotra.search.SearchItem
import com.galrotra.galrotra.search.SearchMode
import com.galrotra.galrotra.search.SearchResultCategory
import com.galrotra.galrotra.search.compose.ui.SearchCategoryFilter
import com.galrotra.galrotra.search.hasPrivateLandAccess
import com.galrotra.galrotra.search.searchby.impl.glyph.GlyphForResultTypeUseCase
import com.galrotra.supergraph.SearchQuery
import com.galrotra.supergraph.type.SearchFilter
import com.galrotra.supergraph.type.SearchScopeFilter
import com.galrotra.supergraph.type.StringFilter
import timber.log.Timber

/**
 * Sent as the entries argument, so it caps how many results one request asks for.
 */
private const val SEARCH_LIMIT = 25

internal class QueryGQLByLocationImpl(
    private val apolloClient: ApolloClient,
    private val mapRepository: MapRepository,
    private val glyphForResultType: GlyphForResultTypeUseCase,
    private val viewerRepository: ViewerRepository,
) : QueryByLocation {
    override suspend fun query(
        userQuery: String,
        searchThisArea: Boolean,
    ): List<SearchItem.SearchResultItem> {
        // A null at any step (empty query, missing data, connection or edges) falls through to the
        // elvis at the end, so callers always get a list and never null.
        return try {
            val queryObject = createQuery(
                userQuery,
                searchThisArea,
                viewerRepository.getSubscriptionOrBasic().hasPrivateLandAccess(),
            )
            // The index counts every edge, including ones dropped as null, so searchOrder can skip
            // numbers: if edge 1 is dropped, edges 0 and 2 get orders 1 and 3.
            queryObject?.let { apolloClient.query(it).executeV3() }
                ?.data
                ?.searchConnection
                ?.edges
                ?.mapIndexedNotNull { index, edge -> edge.toSearchResultItem(userQuery, index) }
        } catch (e: Throwable) {
            // Cancellation propagates; any other failure yields an empty result
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            null
        } ?: emptyList()
    }

    private suspend fun createQuery(
        userQuery: String,
        searchThisArea: Boolean,
        hasPrivateLandAccess: Boolean,
    ): SearchQuery? {
        // Only the empty string stops the request. A whitespace-only query passes this check, is
        // sent with query absent, and so still runs with bounds alone.
        if (userQuery.isEmpty()) return null

        return SearchQuery(
            query = with(userQuery) {
                if (isNotNullNorBlank()) presentIfNotNull(this) else Optional.absent()
            },
            bounds = with(mapRepository.getEnvelope()) {
                presentIfNotNull(toBoundsInput())
            },
            entries = present(SEARCH_LIMIT),
            filter = when {
                // With no area restriction no filter is sent at all, so the private-land scope
                // below applies only to area searches.
                !searchThisArea -> Optional.absent()
                else -> presentIfNotNull(
                    SearchFilter(
                        bounds = with(mapRepository.getTopHalfEnvelope()) {
                            presentIfNotNull(toBoundsInput())
                        },
                        scope = when (hasPrivateLandAccess) {
                            true -> Optional.absent()
                            false -> presentIfNotNull(
                                SearchScopeFilter(
                                    // Exclude Private Land databases if user does not have access to those layers
                                    databases = presentIfNotNull(
                                        StringFilter(
                                            exclude = presentIfNotNull(
                                                "private",
                                            ),
                                        ),
                                    ),
                                ),
                            )
                        },
                    ),
                )
            },
        )
    }

    /**
     * Returns null, and the result is skipped, when the edge lacks a node, an item, the
     * generic-item variant or a point. A result without a position can't be placed on the map.
     */
    private fun SearchQuery.Edge.toSearchResultItem(
        query: String,
        index: Int,
    ): SearchItem.SearchResultItem? {
        val node = this.node ?: return null
        val genericSearchItem = node.item
            ?: return null
        val item = genericSearchItem.onGenericSearchItem
            ?: return null

        val point = item.point?.toONXPoint() ?: return null
        // Null when the repository can't compute a distance from the last known location, so the
        // item then carries no distance.
        val distance = mapRepository.calculateDistanceFromLastKnownLocation(point)?.toSearchDistance()
        // The glyph use case maps the result type to three icons: the map layer icon, the list
        // marker and the place-detail icon.
        val (mapLayer, listIcon, placeDetailIcon) = glyphForResultType.invoke(item.onxType)
        // Only the first search scope is read. Its name and priority drive the category filter and
        // geoPlaceId, and any further scopes are ignored.
        val userSettingsSearchScope = item.searchScopes?.getOrNull(0)
        val scopeName = userSettingsSearchScope?.name
        val scopePriority = userSettingsSearchScope?.priority
        return SearchItem.SearchResultItem(
            id = item.id,
            about = with(node) {
                about?.toAboutEntity()
            },
            identifiers = item.identifiers,
            category = when {
                // Checked in order, so a rich place ID wins: a GEOCODE item that also has a rich
                // place ID is classed as RICH_CONTENT, not ADDRESS.
                item.richPlaceID.isNotNullNorBlank() -> SearchResultCategory.RICH_CONTENT
                item.onxType == "GEOCODE" -> SearchResultCategory.ADDRESS
                else -> SearchResultCategory.OTHER
            },
            // Results without a complete search scope fall back to the "other" category
            categoryFilter = if (scopePriority != null && scopeName != null) {
                SearchCategoryFilter(scopeName, scopePriority)
            } else {
                SearchCategoryFilter(SearchFilterType.OTHER.value, 12)
            },
            geoPlaceId = scopeName,
            placeName = item.name,
            query = query,
            geoPoint = point,
            geoThumbnailUrl = item.photos?.firstOrNull()?.contentUrl,
            searchMarkerPosition = point,
            nearby = node.nearby,
            geoBoundary = item.geometry?.toONXGeometry(),
            searchMode = SearchMode.LOCATION,
            onXType = item.onxType,
            iconResId = mapLayer,
            mapMarkerIcon = listIcon,
            placeDetailIcon = placeDetailIcon,
            distance = distance,
            countyName = node.countyName,
            stateAbbreviation = node.state?.onState?.abbreviation,
            aboutPresentation = item.presentation?.mapPresentation(),
            searchOrder = (index + 1),
        )
    }
}
