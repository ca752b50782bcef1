package com.galrotra.galrotra.sharing.presentation

import com.galrotra.analyticsevents.external.AnalyticsEvent.ContentCounts
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.contentCount
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableCollection
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableMarkup
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableRoute
import com.galrotra.galrotra.sharing.domain.usecases.FetchCollectionContentUseCase
import kotlinx.coroutines.flow.firstOrNull

/**
 * The payload's counts for the share analytics: all it holds (a folder's content as stored now),
 * its markups by kind and its routes. A payload holds no photos of its own, so none are counted.
 */
suspend fun SharePayload.toContentCounts(fetchCollectionContent: FetchCollectionContentUseCase): ContentCounts {
    val items = (content.firstOrNull() as? ShareableCollection)
        ?.let { it.newEntities ?: fetchCollectionContent(it).firstOrNull() }
        ?: content
    val types = items.filterIsInstance<ShareableMarkup>().map { it.markup.type }
    return ContentCounts(
        markupCount = contentCount(fetchCollectionContent),
        waypointCount = types.count { it == MarkupType.WAYPOINT },
        lineCount = types.count { it == MarkupType.DISTANCE },
        areaCount = types.count { it == MarkupType.AREA },
        trackCount = types.count { it == MarkupType.TRACK },
        routeCount = items.count { it is ShareableRoute },
        photoCount = 0,
    )
}
