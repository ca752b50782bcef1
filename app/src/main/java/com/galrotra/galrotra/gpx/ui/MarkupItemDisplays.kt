package com.galrotra.galrotra.gpx.ui

import com.galrotra.common.migration.MarkupType
import com.galrotra.common.wrap
import com.galrotra.galrotra.content.presentation.compose.ui.MarkupItemDisplay

/** Sample rows of a markup list, one of each kind, for previews. */
val markupItemDisplays: List<MarkupItemDisplay> = listOf(MarkupType.WAYPOINT, MarkupType.DISTANCE, MarkupType.AREA, MarkupType.TRACK)
    .mapIndexed { index, type ->
        MarkupItemDisplay(
            uuid = "sample-$index",
            displayName = type.name.lowercase().wrap(),
            displayDate = "Mar 15, 2024".wrap(),
            type = type,
            mileage = null,
            icon = null,
            isSelected = false,
            isExpanded = false,
            isDistanceVisible = true,
            isEditable = false,
        )
    }
