package com.galrotra.galrotra.onboarding.compose

import androidx.annotation.StringRes

/**
 * The badge over the state selector: what the membership covers, with the chosen states' names
 * filled into its description.
 */
data class StateSelectionBadgeState(
    @StringRes val description: Int,
    @StringRes val title: Int? = null,
    val substitutionArgs: List<String> = emptyList(),
)
