package com.galrotra.galrotra.compassmode

/**
 * What compass mode is opened with: the map view mode it was opened from, as analytics names it
 * ("free mode", "fixed heading").
 */
data class CompassModeParameters(val previousMapViewMode: String)
