package com.galrotra.core.measurement

/**
 * The unit system under the name that the map plugins import.
 */
typealias UnitSystem = com.galrotra.common.units.UnitSystem
