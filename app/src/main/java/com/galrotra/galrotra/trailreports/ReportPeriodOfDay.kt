package com.galrotra.galrotra.trailreports

/** The time of day a trail was seen, as the supergraph's periods of day name it. */
enum class ReportPeriodOfDay {
    EARLY_MORNING,
    MORNING,
    MIDDAY,
    EARLY_AFTERNOON,
    EVENING,
    OVERNIGHT,
    ;

    companion object {
        fun safeValueFromString(value: String?): ReportPeriodOfDay? = entries.firstOrNull { it.name == value }
    }
}
