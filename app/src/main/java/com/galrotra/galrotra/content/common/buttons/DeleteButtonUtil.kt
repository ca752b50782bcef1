/*
 * Decides whether the viewer may delete a markup or route: yes if they created it, otherwise only
 * when it belongs to none of its own or shared collections.
 */
package com.galrotra.galrotra.content.common.buttons

import com.galrotra.common.result.ONXResult
import com.galrotra.galrotra.collections.ContentCollection

// Determine whether viewer can delete map object
suspend fun determineDeleteEligibility(
    markupOrRouteId: String?,
    userId: String?,
    isMarkupOrRouteCreatedByViewer: Boolean,
    fetchCollectionsForMarkupOrRoute: suspend (String) -> ONXResult<List<ContentCollection>>,
    fetchSharedCollectionsForMarkupOrRoute: suspend (String, String) -> ONXResult<List<ContentCollection>>
): Boolean {
    // A blank id or user returns false before any fetch, even for the creator.
    if (markupOrRouteId.isNullOrEmpty() || userId.isNullOrEmpty()) return false
    // True when the list is empty or the fetch failed, since a null from getOrNull also passes `!=
    // false`.
    val collections = fetchCollectionsForMarkupOrRoute(
        markupOrRouteId
    ).getOrNull()?.isEmpty() != false
    val sharedCollections = fetchSharedCollectionsForMarkupOrRoute(
        markupOrRouteId,
        userId
    ).getOrNull()?.isEmpty() != false
    return isMarkupOrRouteCreatedByViewer ||
            (collections && sharedCollections)
}
