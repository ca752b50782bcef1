package com.galrotra.core.measurement

/** The unit systems, which `com.galrotra.common.units` defines. */
typealias UnitSystem = com.galrotra.common.units.UnitSystem
