package com.galrotra.galrotra.markups

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.featurequery.LayerInfo
import javax.inject.Inject

/** Sends the analytics events of markups and of the navigation they start. */
class MarkupEventManager @Inject constructor(
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
) {
    /** Where the markup shown next was opened from (a link, a list), null until one is set. */
    var eventOrigin: AnalyticsEvent.MarketingOrigin? = null
        private set

    fun setEventOrigin(origin: AnalyticsEvent.MarketingOrigin) {
        eventOrigin = origin
    }

    /** "Get directions" from [origin] to [latLong], from the query card's first result ([layerInfo]) when it has one. */
    fun navigationRequested(
        origin: AnalyticsEvent.MarketingOrigin,
        firstResultName: String?,
        layerInfo: LayerInfo?,
        latLong: String,
        isLandscapeMode: Boolean,
    ) {
        sendAnalyticsEventUseCase(
            AnalyticsEvent.NavigationRequested(
                origin = origin.propertyName,
                firstResultName = firstResultName ?: layerInfo?.displayName.orEmpty(),
                firstResultType = layerInfo?.subtitle.orEmpty(),
                latLong = latLong,
                orientation = if (isLandscapeMode) "landscape" else "portrait",
            ),
        )
    }
}
