package com.galrotra.common.units

/**
 * How a coordinate is written: degrees, minutes and seconds; decimal degrees; UTM; or degrees and
 * decimal minutes.
 */
enum class CoordinateFormat {
    DMS,
    DECIMAL,
    UTM,
    DDM,
}
