package com.galrotra.galrotra.landareas.domain

import androidx.annotation.DrawableRes

/**
 * Represents a land area species, containing its display name and assets.
 */
data class LandAreaSpecies(
    val label: String,
    @DrawableRes val iconResource: Int?
)
