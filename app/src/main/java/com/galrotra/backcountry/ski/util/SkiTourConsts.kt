/*
 * Holds ski-tour constants: the inclusive range 1 to 5 and a two-color gradient list built lazily
 * on first access.
 */
package com.galrotra.backcountry.ski.util

import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

object SkiTourConsts {
    val cesRange = IntRange(1, 5)
    val skiTourContentPreviewGradient: ImmutableList<Color> by lazy {
        persistentListOf(Color(0xFF677898), Color(0xFFB4B7D6))
    }
}
