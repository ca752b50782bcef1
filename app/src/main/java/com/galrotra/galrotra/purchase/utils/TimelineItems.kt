package com.galrotra.galrotra.purchase.utils

import androidx.annotation.StringRes
import com.galrotra.galrotra.R

/**
 * A step of a trial: what happens ([title] takes the day's number) and on which day, counted back
 * from the trial's end ([daysBeforeEnd]; null for the trial's first day). [leadImage] marks the
 * step drawn with the large lead image.
 */
data class TimelineItem(
    @StringRes val title: Int,
    @StringRes val description: Int,
    val daysBeforeEnd: Int?,
    val leadImage: Boolean = false,
) {
    /** The step's day in a trial of [trialDays] days: day 0 is the first, and none is before it. */
    fun day(trialDays: Int?): Int = daysBeforeEnd?.let { maxOf(0, (trialDays ?: 0) - it) } ?: 0
}

/** The trial's steps: full access today, a reminder two days before the end, the charge at the end. */
fun getTimelineItems(showGlassyLeadImage: Boolean): List<TimelineItem> = listOf(
    TimelineItem(R.string.trial_timeline_today, R.string.trial_timeline_today_description, null, leadImage = showGlassyLeadImage),
    TimelineItem(R.string.trial_timeline_day, R.string.trial_timeline_reminder_description, daysBeforeEnd = 2),
    TimelineItem(R.string.trial_timeline_day, R.string.trial_timeline_charge_description, daysBeforeEnd = 0),
)
