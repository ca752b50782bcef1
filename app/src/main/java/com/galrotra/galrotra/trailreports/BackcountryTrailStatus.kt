package com.galrotra.galrotra.trailreports

/** A backcountry trail's status as a report gives it. */
enum class BackcountryTrailStatus(override val isOpen: Boolean) : TrailStatus {
    NO_ISSUES(true),
    SOME_ISSUES(true),
    CLOSED(false),
    ;

    companion object {
        /** The status of the exact name, or null. */
        fun safeValueOf(name: String?) = entries.firstOrNull { it.name == name }
    }
}
