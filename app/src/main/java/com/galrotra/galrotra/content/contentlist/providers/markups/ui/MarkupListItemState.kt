/*
 * Builds content-list item state from either route records or markup entities, attaching shared
 * metadata that carries the provider key, menu visibility and filter rules. Both builders mark
 * every item as in my content and showable on the map. The route builder derives selection from
 * the route's hidden flag, while the markup builder copies it from the markup.
 */
package com.galrotra.galrotra.content.contentlist.providers.markups.ui

import com.galrotra.common.migration.MarkupType
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.key.ContentProviderKey
import com.galrotra.galrotra.content.contentlist.shared.state.ContentItemMetadata
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import com.galrotra.routing.domain.model.RouteDescAndRoute

/**
 * The builders here fill exactly one of markup and route and leave the other null.
 */
data class MarkupListItemState(
    val contentItemMetadata: ContentItemMetadata,
    val markup: Markup? = null,
    val route: RouteDescAndRoute? = null
) : ContentListItem {
    override fun meta(): ContentItemMetadata = contentItemMetadata
}

/**
 * The JvmName keeps this extension from clashing on the JVM with the markup overload, since both
 * take a List. Routes whose id is null are dropped by mapNotNull, so the result can be shorter
 * than the input.
 */
@JvmName("makeRouteListItems")
internal fun List<RouteDescAndRoute>.makeListItems(
    contentProviderKey: ContentProviderKey,
    visibleInMenu: Boolean,
    filterRules: List<Rule>
): List<MarkupListItemState> = mapNotNull { routeDescAndRoute ->
    routeDescAndRoute.route.id?.let { id ->
        val contentItemMetadata = ContentItemMetadata(
            id = id,
            name = routeDescAndRoute.route.name.orEmpty(),
            type = MarkupType.ROUTE,
            contentProviderKey = contentProviderKey,
            isInMyContent = true,
            visibleInMenu = visibleInMenu,
            isSelected = routeDescAndRoute.routeDesc.isHidden.not(),
            isShowableOnMap = true,
            filterRules = filterRules
        )
        // A route whose isHidden is false becomes a selected item.
        MarkupListItemState(contentItemMetadata = contentItemMetadata, route = routeDescAndRoute)
    }
}

internal fun List<Markup>.makeListItems(
    contentProviderKey: ContentProviderKey,
    visibleInMenu: Boolean,
    filterRules: List<Rule>
): List<MarkupListItemState> = map { markup ->
    val contentItemMetadata = ContentItemMetadata(
        id = markup.uuid,
        name = markup.name,
        type = markup.type,
        contentProviderKey = contentProviderKey,
        isInMyContent = true,
        visibleInMenu = visibleInMenu,
        isSelected = markup.isSelected,
        isShowableOnMap = true,
        filterRules = filterRules
    )
    MarkupListItemState(contentItemMetadata = contentItemMetadata, markup = markup)
}

/**
 * Renamed on the JVM because its signature would otherwise match the route extension above;
 * isExpanded is passed on as visibleInMenu.
 */
@JvmName("makeRouteListItemsOf")
internal fun makeRouteListItems(items: List<RouteDescAndRoute>, contentProviderKey: ContentProviderKey, isExpanded: Boolean, rules: List<Rule>) =
    items.makeListItems(contentProviderKey, isExpanded, rules)
