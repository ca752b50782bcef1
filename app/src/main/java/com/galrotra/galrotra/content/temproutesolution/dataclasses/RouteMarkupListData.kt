package com.galrotra.galrotra.content.temproutesolution.dataclasses

import com.galrotra.galrotra.content.presentation.markupList.MarkupListItem

/** A markup list's routes section: its header and a row for each route. */
data class RouteMarkupListData(
    val routeHeader: MarkupListItem.MarkupSectionHeaderItem,
    val items: List<MarkupListItem.MarkupItem>,
)
