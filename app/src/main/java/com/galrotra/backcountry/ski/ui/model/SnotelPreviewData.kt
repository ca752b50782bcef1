package com.galrotra.backcountry.ski.ui.model

import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.core.measurement.temperature.TemperatureUnit

/**
 * A snow telemetry station's latest readings, in the user's units.
 */
data class SnotelPreviewData(
    val stationId: String,
    val snotelName: String?,
    val elevationUnits: DistanceUnit,
    val elevationValue: Double?,
    val snowDepthUnits: DistanceUnit,
    val snowDepthValue: Double?,
    val twoWeekAccumulationValue: Double?,
    val temperatureUnits: TemperatureUnit,
    val todaysHigh: Double?,
    val todaysLow: Double?,
)
