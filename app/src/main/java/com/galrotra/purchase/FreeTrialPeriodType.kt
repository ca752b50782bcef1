package com.galrotra.purchase

import com.galrotra.purchase.core.data.R

/**
 * A membership's free trial period, as the store writes it (ISO 8601).
 */
enum class FreeTrialPeriodType(val trialPeriod: String) {
    FREE_TRIAL_PERIOD_P1W("P1W");

    /** The period in words: as an adjective ("7-day") or as a length ("7 days"). */
    fun getStringRes(adjective: Boolean): Int = when (this) {
        FREE_TRIAL_PERIOD_P1W -> if (adjective) R.string.free_trial_seven_day else R.string.free_trial_seven_days
    }

    companion object {
        /** The type the store's period names; a week when it names none this app knows. */
        fun fromString(trialPeriod: String?): FreeTrialPeriodType =
            entries.firstOrNull { it.trialPeriod == trialPeriod } ?: FREE_TRIAL_PERIOD_P1W
    }
}
