/*
 * Names each place in the sharing flow that an action can come from, and pairs it with the
 * analytics marketing origin to report.
 */
package com.galrotra.galrotra.sharing.presentation

import com.galrotra.analyticsevents.external.AnalyticsEvent.MarketingOrigin

/**
 * Each of the eight constants maps to a different MarketingOrigin.
 */
enum class SharingOrigin(val marketingOrigin: MarketingOrigin) {
    SENDER(MarketingOrigin.SHARE_NEARBY_SELECTION_CARD),
    OFFLINE_RECEIVER(MarketingOrigin.SHARE_NEARBY_DISCOVERY_CARD),
    OFFLINE_INSTRUCTIONS(MarketingOrigin.SHARE_NEARBY_INSTRUCTIONS_CARD),
    OFFLINE_ADVERTISING_ERROR(MarketingOrigin.SHARE_NEARBY_ERROR_CARD),
    NEXT(MarketingOrigin.NEXT),
    BACK(MarketingOrigin.BACK),
    OFFLINE_ALLOW_PROMPT(MarketingOrigin.ALLOW_PROMPT),
    OFFLINE_TRY_AGAIN(MarketingOrigin.TRY_AGAIN),
}
