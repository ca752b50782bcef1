package com.galrotra.galrotra.map.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The 3D terrain's exaggeration, from 1 (true height) to 3 in whole steps; each value the user
 * sets goes to [onValueChange]. Its track and thumb are slot lambdas, held in
 * the compiler-made `ComposableSingletons$TerrainExaggerationSliderKt`, which the compiler makes
 * from them here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TerrainExaggerationSlider(onValueChange: (Float) -> Unit) {
    var value by remember { mutableFloatStateOf(1f) }
    Slider(
        value = value,
        onValueChange = { value = it; onValueChange(it) },
        valueRange = 1f..3f,
        steps = 1,
        // The thumb ignores the slider state. The remember call keeps one interaction source
        // across recompositions.
        thumb = { _: SliderState ->
            SliderDefaults.Thumb(
                interactionSource = remember { MutableInteractionSource() }
            )
        },
        // This track is 6 dp tall, uses the theme's primary colour for the active part, and hides
        // tick marks.
        track = { sliderState: SliderState ->
            SliderDefaults.Track(
                sliderState = sliderState,
                modifier = Modifier.height(6.dp),
                colors = SliderDefaults.colors(
                    activeTrackColor = MaterialTheme.colorScheme.primary,
                    activeTickColor = Color.Transparent
                )
            )
        },
    )
}
