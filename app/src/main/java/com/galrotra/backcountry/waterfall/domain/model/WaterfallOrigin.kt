/*
 * Lists how a waterfall was reached, each with an analytics label.
 */
package com.galrotra.backcountry.waterfall.domain.model

enum class WaterfallOrigin(private val analyticsValue: String) {
    DEEPLINK("share link"), MAP_TAP("map tap"), SEARCH("search result")
}
