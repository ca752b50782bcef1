/*
 * Builds the combined item-state list for markups and routes. Each markup is converted and then
 * given a thumbnail from the injected use case, while each route is converted without one. Markups
 * always come before routes.
 */
package com.galrotra.galrotra.content.presentation.markupList.domain

import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.content.domain.useCase.markups.FetchMarkupThumbnailUseCase
import com.galrotra.galrotra.content.presentation.markupList.MarkupItemState
import com.galrotra.routing.domain.model.RouteDesc

class CreateMarkupItemStateListUseCase(private val fetchMarkupThumbnailUseCase: FetchMarkupThumbnailUseCase) {
    suspend operator fun invoke(routes: List<RouteDesc>?, markups: List<Markup>?): List<MarkupItemState> {
        // A null or empty markup list gives no markup items rather than failing.
        val markupItemState = if (markups.isNullOrEmpty()) emptyList() else markups.map { markup ->
            val markupItem = MarkupItemState.fromMarkup(markup)
            val thumbnail = fetchMarkupThumbnailUseCase(markup)
            markupItem.copy(thumbnail = thumbnail)
        }

        val routesItem = if (routes.isNullOrEmpty()) emptyList() else routes.map { route ->
            MarkupItemState.fromRouteDesc(route)
        }

        // For example, 2 markups and 3 routes give 5 items, with the 2 markups first.
        return markupItemState + routesItem
    }
}
