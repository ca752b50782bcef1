/*
 * Sets the shared carousel-appeared state to true, notifying any Compose readers.
 */
package com.galrotra.galrotra.spot.ui

import androidx.compose.runtime.MutableState

internal suspend fun markCarouselAppeared(carouselAppeared: MutableState<Boolean>) {
    carouselAppeared.value = true
}
