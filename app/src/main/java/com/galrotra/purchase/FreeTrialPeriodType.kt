package com.galrotra.purchase

/**
 * A membership's free trial period, as the store writes it (ISO 8601).
 */
enum class FreeTrialPeriodType(val trialPeriod: String) {
    FREE_TRIAL_PERIOD_P1W("P1W");

    companion object {
        /** The type the store's period names; a week when it names none this app knows. */
        fun fromString(trialPeriod: String?): FreeTrialPeriodType =
            entries.firstOrNull { it.trialPeriod == trialPeriod } ?: FREE_TRIAL_PERIOD_P1W
    }
}
