/*
 * Three photo access levels, parsed from a treatment string.
 */
package com.galrotra.galrotra.trailreports

enum class PhotosDescriptionsTreatment {
    CAN_ADD_VIEW, CAN_VIEW, OFF;

    companion object {
        /**
         * Matches names ignoring case, so "can_view" gives CAN_VIEW; null or unknown text gives
         * OFF.
         */
        fun fromTreatment(treatment: String?) = entries.find { it.name.equals(treatment, ignoreCase = true) } ?: OFF
    }
}
