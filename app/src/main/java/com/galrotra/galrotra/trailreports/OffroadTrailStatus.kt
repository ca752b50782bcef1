package com.galrotra.galrotra.trailreports

import galrotra.hunt.R

/** An offroad trail's status as a report gives it: its name on the form, and the conditions' title it asks for. */
enum class OffroadTrailStatus(override val isOpen: Boolean, val title: Int, override val sectionTitle: Int?) : TrailStatus {
    OPEN(true, R.string.trail_report_status_open, null),
    OBSTRUCTED(true, R.string.trail_report_status_obstructed, R.string.trail_report_section_obstructed),
    TEMPORARY(false, R.string.trail_report_status_temporary, R.string.trail_report_section_closed),
    PERMANENT(false, R.string.trail_report_status_permanent, R.string.trail_report_section_closed),
}
