/*
 * Maps a schedule type name to a trail's open state, icon and status text. OPEN has no schedule
 * type, and the three closed entries share the closure icon.
 */
package com.galrotra.galrotra.trailstatus

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import galrotra.hunt.R

enum class TrailStatusAccess(
    val isOpen: Boolean,
    val accessScheduleType: AccessScheduleType?,
    @DrawableRes val icon: Int,
    @StringRes
    val status: Int,
) {
    OPEN(true, null, R.drawable.ic_trail_status_open, R.string.trail_status_open),
    PERMANENT(
        false,
        AccessScheduleType.PERMANENT,
        R.drawable.ic_trail_status_closure,
        R.string.trail_status_closed_permanent
    ),
    SEASONAL(
        false,
        AccessScheduleType.SEASONAL,
        R.drawable.ic_trail_status_closure,
        R.string.trail_status_closed_seasonal
    ),
    TEMPORARY(
        false,
        AccessScheduleType.TEMPORARY,
        R.drawable.ic_trail_status_closure,
        R.string.trail_status_closed_temporary
    ),
    ;

    companion object {
        fun fromAccessScheduleType(type: String?): TrailStatusAccess {
            // Matches the enum constant name exactly, so "SEASONAL" gives SEASONAL, while
            // "seasonal", unknown names and null all give OPEN.
            return values().find { it.accessScheduleType?.name == type } ?: OPEN
        }
    }
}
