package com.galrotra.galrotra.landareas

import com.galrotra.analyticsevents.external.AnalyticsEvent

/** Where the user opened a land area from, as the marketing events report it. */
enum class LandAreasOrigin(val marketingOrigin: AnalyticsEvent.MarketingOrigin) {
    PREVIEW_LIST(AnalyticsEvent.MarketingOrigin.LAND_AREAS_PREVIEW_LIST),
}
