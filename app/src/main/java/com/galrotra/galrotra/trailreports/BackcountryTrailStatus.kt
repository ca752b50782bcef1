package com.galrotra.galrotra.trailreports

import galrotra.hunt.R

/** A backcountry trail's status as a report gives it. */
enum class BackcountryTrailStatus(override val isOpen: Boolean, override val sectionTitle: Int? = null) : TrailStatus {
    NO_ISSUES(true),
    SOME_ISSUES(true, R.string.trail_report_section_obstructed),
    CLOSED(false, R.string.trail_report_section_closed),
    ;

    companion object {
        /** The status of the exact name, or null. */
        fun safeValueOf(name: String?) = entries.firstOrNull { it.name == name }
    }
}
