package com.galrotra.galrotra.trailreports

import androidx.annotation.StringRes

/** A trail's status as a report gives it, open or not. */
interface TrailStatus {
    val isOpen: Boolean

    /** The title of the conditions a report of this status asks for; null where it asks for none. */
    @get:StringRes
    val sectionTitle: Int?
        get() = null

    companion object {
        /** The status a report's answer names, offroad or backcountry; null for none. */
        fun fromString(status: String?): TrailStatus? = TrailReportFormConfig.config.getReportTrailStatus(status)
    }
}
