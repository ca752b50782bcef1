package com.galrotra.galrotra.trailreports

/** A backcountry trail's status as a report gives it. */
enum class BackcountryTrailStatus {
    NO_ISSUES,
    SOME_ISSUES,
    CLOSED,
    ;

    companion object {
        /** The status of the exact name, or null. */
        fun safeValueOf(name: String?) = entries.firstOrNull { it.name == name }
    }
}
