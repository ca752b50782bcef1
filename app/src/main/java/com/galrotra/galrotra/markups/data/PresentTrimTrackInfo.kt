package com.galrotra.galrotra.markups.data

import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin
import com.galrotra.markups.data.entity.Track

/** What the main activity needs to open the trimming of [editableMarkup], opened from [markupCrudOrigin]. */
data class PresentTrimTrackInfo(
    val editableMarkup: Track,
    val markupCrudOrigin: MarkupCrudOrigin,
)
