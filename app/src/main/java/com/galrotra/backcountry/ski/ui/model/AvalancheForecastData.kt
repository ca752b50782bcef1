package com.galrotra.backcountry.ski.ui.model

import kotlinx.datetime.Instant

/**
 * An avalanche center's forecast for an area: its danger, its name, where to read it and when it
 * was issued.
 */
data class AvalancheForecastData(
    val severity: AvalancheSeverity,
    val forecastDescription: String?,
    val forecastUrl: String?,
    val issuedAt: Instant?,
)
