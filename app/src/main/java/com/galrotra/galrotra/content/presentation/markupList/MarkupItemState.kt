package com.galrotra.galrotra.content.presentation.markupList

import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.content.markups.MarkupThumbnail
import com.galrotra.markups.data.entity.Markup
import com.galrotra.routing.domain.model.RouteDesc
import java.util.Date

/**
 * One row of a markup list: a markup or a route, with its thumbnail once it is fetched (routes
 * have none).
 */
data class MarkupItemState(
    val uuid: String,
    val name: String,
    val created: Date,
    val type: MarkupType,
    val thumbnail: MarkupThumbnail? = null,
) {
    companion object {
        fun fromMarkup(markup: Markup) = MarkupItemState(
            uuid = markup.uuid,
            name = markup.name,
            created = markup.created,
            type = markup.type,
        )

        fun fromRouteDesc(route: RouteDesc) = MarkupItemState(
            uuid = route.id,
            name = route.name,
            created = route.createdAt,
            type = MarkupType.ROUTE,
        )
    }
}
