/*
 * Lists the conditions a backcountry trail report can name, each with a title resource and the
 * statuses it may be reported under. Through ReportChipItem every entry supplies its title, an
 * optional icon and a shared chip type. isReportedUnder tests a status against an entry's list,
 * and safeValueFromString turns a stored name back into an entry.
 */
package com.galrotra.galrotra.trailreports

import com.galrotra.galrotra.R

/**
 * icon defaults to null, and no entry below passes one, so every condition reports a null icon.
 */
enum class BackcountryTrailCondition(
    override val title: Int,
    private val type: List<BackcountryTrailStatus>,
    override val icon: Int? = null
) : ReportChipItem {
    MUD(R.string.trail_report_condition_mud, listOf(BackcountryTrailStatus.SOME_ISSUES)),
    IMPASSABLE_MUD(
        R.string.trail_report_condition_impassable_mud,
        listOf(BackcountryTrailStatus.CLOSED)
    ),
    ICE(R.string.trail_report_condition_ice, listOf(BackcountryTrailStatus.SOME_ISSUES)),
    SNOW(R.string.trail_report_condition_snow, listOf(BackcountryTrailStatus.SOME_ISSUES)),
    DEEP_SNOW(R.string.trail_report_condition_deep_snow, listOf(BackcountryTrailStatus.CLOSED)),
    HIGH_WATER(
        R.string.trail_report_condition_high_water,
        listOf(BackcountryTrailStatus.SOME_ISSUES)
    ),
    /**
     * Listed under both SOME_ISSUES and CLOSED, so isReportedUnder is true for either status.
     */
    DOWNED_TREE(
        R.string.trail_report_condition_downed_tree,
        listOf(BackcountryTrailStatus.SOME_ISSUES, BackcountryTrailStatus.CLOSED)
    ),
    ROCK_FALL(R.string.trail_report_condition_rock_fall, listOf(BackcountryTrailStatus.SOME_ISSUES)),
    BUGS(R.string.trail_report_condition_bugs, listOf(BackcountryTrailStatus.SOME_ISSUES)),
    AGGRESSIVE_ANIMAL(
        R.string.trail_report_aggressive_animal,
        listOf(BackcountryTrailStatus.SOME_ISSUES)
    ),
    WASHOUT(R.string.trail_report_condition_washout, listOf(BackcountryTrailStatus.CLOSED)),
    FIRE_DANGER(R.string.trail_report_condition_fire, listOf(BackcountryTrailStatus.CLOSED)),
    FLOODING(R.string.trail_report_condition_flooding, listOf(BackcountryTrailStatus.CLOSED)),
    OFFICIALLY_CLOSED_SIGN(
        R.string.trail_report_condition_closed_sign,
        listOf(BackcountryTrailStatus.CLOSED)
    ),
    LOCKED_GATE(R.string.trail_report_condition_locked_gate, listOf(BackcountryTrailStatus.CLOSED)),
    POSTED_PRIVATE_PROPERTY(
        R.string.trail_report_condition_private_property,
        listOf(BackcountryTrailStatus.CLOSED)
    ),
    /**
     * Like DOWNED_TREE, this entry accepts both statuses, so it can be picked under either one.
     */
    OTHER(
        R.string.common_other,
        listOf(BackcountryTrailStatus.SOME_ISSUES, BackcountryTrailStatus.CLOSED)
    );

    /**
     * Every entry returns this same type, so chips from this enum can be told apart from other
     * ReportChipItem sources.
     */
    override val reportChipItemType: ReportChipItemType
        get() = ReportChipItemType.BackcountryTrailConditionType

    /** Whether a report of [status] may give this condition. */
    fun isReportedUnder(status: BackcountryTrailStatus) = status in type

    companion object {
        /**
         * Compares against the exact, case-sensitive entry name, so "MUD" matches while "mud" or
         * an unknown string gives null instead of the exception that valueOf throws.
         */
        fun safeValueFromString(condition: String) =
            entries.firstOrNull { it.name == condition }
    }
}
