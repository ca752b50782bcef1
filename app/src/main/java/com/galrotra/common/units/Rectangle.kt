package com.galrotra.common.units

/**
 * The older plugins' name for the map view region.
 */
typealias Rectangle = com.galrotra.core.measurement.geometry.Rectangle
