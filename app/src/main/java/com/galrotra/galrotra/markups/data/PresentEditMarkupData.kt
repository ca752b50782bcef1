package com.galrotra.galrotra.markups.data

import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin
import com.galrotra.common.migration.MarkupType

/**
 * What the main activity needs to open the editor of the markup [markupId] of [markupType], opened
 * from [markupCrudOrigin]; with [presentAddPhotoFragment] the editor opens on adding a photo.
 */
data class PresentEditMarkupData(
    val markupId: String,
    val markupType: MarkupType,
    val markupCrudOrigin: MarkupCrudOrigin,
    val presentAddPhotoFragment: Boolean = false,
)
