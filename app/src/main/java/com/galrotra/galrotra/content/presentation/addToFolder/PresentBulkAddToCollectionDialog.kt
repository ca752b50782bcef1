package com.galrotra.galrotra.content.presentation.addToFolder

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.markups.data.entity.Markup

/** Asks for the add-to-folder dialog for [itemsOnly] (markups and routes as route markups). */
data class PresentBulkAddToCollectionDialog(
    val itemsOnly: List<Markup>,
    val aboveLayout: AnalyticsEvent.MarketingOrigin,
    val isBulkEdit: Boolean,
)
