/*
 * Turns lists of route descriptions paired with routes into data for a grouped markup list, with
 * one item per route under a single "ROUTE" section header. fetchRouteMarkupListData drives this
 * path: it calls the private item builder for each entry, and the builder looks up the sharing
 * author and whether the route is in a shared folder. The other helpers filter by map extent,
 * sort, or collect ids and authors. Each function returns a new result and leaves the receiver
 * list unchanged.
 */
package com.galrotra.galrotra.content

import com.galrotra.common.StringResource
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.common.wrap
import com.galrotra.common.asStringWrapper
import com.galrotra.geometry.ONXPolygon
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.common.getDisplayTitle
import com.galrotra.galrotra.content.markups.MarkupThumbnail
import com.galrotra.galrotra.content.presentation.markupList.MarkupListItem
import com.galrotra.galrotra.content.ContentViewModel.SortType
import com.galrotra.galrotra.content.temproutesolution.dataclasses.RouteMarkupListData
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.routing.envelope
import com.galrotra.routing.domain.model.RouteDescAndRoute

object RouteExtensions {
    fun List<RouteDescAndRoute>.fetchRouteMarkupListData(
        isExpanded: Boolean,
        checkedContent: Set<String> = emptySet(),
        sharedAuthors: List<OtherAccountInfo>?,
        sharedFolderRoutes: List<String>
    ): RouteMarkupListData {
        // Items keep the receiver's order, so any sorting or extent filtering has to happen before
        // this call.
        val routeMarkupItems = this
            .map { routeDescAndRoute ->
                routeDescAndRoute.fetchRouteMarkupItem(
                    checkedContent = checkedContent,
                    sharedAuthors = sharedAuthors,
                    sharedFolderRoutes = sharedFolderRoutes
                )
            }

        // The header id must equal the sectionHeaderId given to each item, and headerCount counts
        // every route, so three routes fill the parentheses string with "3".
        val routeHeader = MarkupListItem.MarkupSectionHeaderItem(
            id = "ROUTE",
            header = MarkupType.ROUTE.getDisplayTitle().asStringWrapper(),
            headerCount = StringResource(R.string.parentheses, size.toString()),
            isExpanded = isExpanded
        )
        return RouteMarkupListData(routeHeader = routeHeader, items = routeMarkupItems)
    }

    /**
     * Keeps each distinct sharedUserId in first-seen order and drops routes with no sharing user,
     * so an unshared or empty list gives an empty result.
     */
    fun List<RouteDescAndRoute>.fetchShareAuthors(): List<String> = this
        .map { it.routeDesc }
        .filter { it.sharedUserId != null }
        .mapNotNull { it.sharedUserId }
        .distinct()

    // Routes without an envelope are kept.
    fun List<RouteDescAndRoute>.filterByExtent(extent: ONXPolygon): List<RouteDescAndRoute> = filter { routeDescAndRoute ->
        routeDescAndRoute.route.envelope?.intersects(extent) != false
    }

    /**
     * Each branch returns a new list from a stable sort, so routes with equal keys keep their
     * input order; any other SortType falls back to newest first by createdAt.
     */
    fun List<RouteDescAndRoute>.fetchSortedRoutes(
        sortType: SortType
    ): List<RouteDescAndRoute> = when (sortType) {
        SortType.OLD_TO_NEW -> sortedBy { it.routeDesc.createdAt }
        SortType.ASCENDING_NAME -> sortedBy { it.routeDesc.name }
        SortType.DESCENDING_NAME -> sortedByDescending { it.routeDesc.name }
        else -> sortedByDescending { it.routeDesc.createdAt }
    }

    /**
     * Routes whose id is null are skipped, so the result can be shorter than the input.
     */
    fun List<RouteDescAndRoute>.fetchRouteIds(): List<String> = mapNotNull { routeDescAndRoute ->
        routeDescAndRoute.route.id
    }

    private fun RouteDescAndRoute.fetchRouteMarkupItem(
        checkedContent: Set<String>,
        sharedAuthors: List<OtherAccountInfo>?,
        sharedFolderRoutes: List<String>
    ): MarkupListItem.MarkupItem {
        val routeDesc = routeDesc
        // An empty checkedContent selects nothing; otherwise a route is selected only when its id
        // is in the set.
        val isSelected = checkedContent.isNotEmpty() && checkedContent.contains(routeDesc.id)
        return MarkupListItem.MarkupItem.fromRouteDesc(
            routeDesc = routeDesc,
            sectionHeaderId = "ROUTE",
            markupIconResources = MarkupThumbnail.MarkupIconResources(
                iconRes = R.drawable.ic_route,
                borderColor = (RGBAColor.fromServerString(routeDesc.color)
                    ?: RGBAColor.BLACK).wrap()
            ),
            sharedBy = routeDesc.sharedUserId?.let {
                // The lookup runs only for routes with a sharedUserId, and sharedBy stays null
                // when no account matches.
                sharedAuthors.fetchAuthorInfo(
                    sharedUserId = it
                )
            },
            isSelected = isSelected,
            visibility = !routeDesc.isHidden,
            isInSharedFolder = isRouteInSharedFolder(
                routeId = routeDesc.id,
                sharedFolderRoutes = sharedFolderRoutes
            )
        )
    }

    /**
     * Returns the first account whose uuid equals sharedUserId, or null when the list is null,
     * empty or has no match.
     */
    private fun List<OtherAccountInfo>?.fetchAuthorInfo(
        sharedUserId: String
    ): OtherAccountInfo? = if (!isNullOrEmpty()) {
        find { it.uuid == sharedUserId }
    } else {
        null
    }

    private fun isRouteInSharedFolder(routeId: String?, sharedFolderRoutes: List<String>): Boolean {
        // An empty list returns false without searching.
        if (sharedFolderRoutes.isEmpty()) return false

        // The list holds only non-null strings, so a null routeId never matches and the result is
        // false.
        val sharedFolderRouteId = sharedFolderRoutes.find { it == routeId }

        return sharedFolderRouteId.isNotNullNorBlank()
    }
}
