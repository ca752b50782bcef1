package com.galrotra.galrotra.layers.v2.compose.mapcollections

import androidx.annotation.StringRes

/**
 * A collection row's second line: how many of its layers are on (in [formatTemplate]) out of
 * [count], with [formatTemplateSuffix] after it.
 */
data class CollectionItemSecondaryTextDisplay(
    @StringRes val formatTemplate: Int,
    val enabledCount: Int,
    val enabledMoreThanZero: Boolean,
    val count: Int,
    @StringRes val formatTemplateSuffix: Int,
)
