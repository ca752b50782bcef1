package com.galrotra.galrotra.ski.ui.model

import com.galrotra.backcountry.common.ui.model.SkiTourContentType

/**
 * Opens the about-publisher screen for the publisher of a region, zone or route.
 */
data class SkiTourAboutPublisherParams(
    val kgId: String,
    val contentType: SkiTourContentType,
    val publisherName: String,
)
