package com.galrotra.common.units

/**
 * The system that distances and areas are shown in.
 */
enum class UnitSystem {
    METRIC,
    IMPERIAL,
    ;

    companion object {
        /** The unit system of a user who has chosen none. */
        val DEFAULT = IMPERIAL
    }
}
