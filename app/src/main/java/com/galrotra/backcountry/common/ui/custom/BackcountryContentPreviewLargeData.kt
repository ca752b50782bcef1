package com.galrotra.backcountry.common.ui.custom

import androidx.compose.ui.graphics.Color

import com.galrotra.ui.compose.customcomposables.BCPhoto
import com.galrotra.ui.compose.customcomposables.stats.data.GridStatData

import kotlinx.collections.immutable.ImmutableList

/**
 * Per-page content for a preview card in a [BackcountryContentCarousel].
 *
 * @property eyebrow Eyebrow row text.
 * @property title Headline text.
 * @property photo Optional remote photo.
 * @property placeholderPhotoRes Local drawable id used as a placeholder photo.
 * @property placeholderGradient Placeholder gradient colors.
 * @property statBlocks Grid-stat blocks shown on the card.
 */
data class BackcountryContentPreviewLargeData(
    val eyebrow: String,
    val title: String,
    val photo: BCPhoto?,
    val placeholderPhotoRes: Int,
    val placeholderGradient: ImmutableList<Color>,
    val statBlocks: ImmutableList<GridStatData>,
)
