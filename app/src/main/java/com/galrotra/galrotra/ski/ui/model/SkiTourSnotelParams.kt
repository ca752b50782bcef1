package com.galrotra.galrotra.ski.ui.model

/**
 * Parameters identifying a SNOTEL station.
 *
 * @param stationId ID of the SNOTEL station.
 * @param stationName Name of the SNOTEL station.
 */
data class SkiTourSnotelParams(
    val stationId: String,
    val stationName: String?
)
