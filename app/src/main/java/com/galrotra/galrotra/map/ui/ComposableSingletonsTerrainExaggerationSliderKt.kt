package com.galrotra.galrotra.map.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Slider slot lambdas are kept as single instances so compositions reuse them. The integer first
 * argument is the key for each lambda's group.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$TerrainExaggerationSliderKt` {

    /**
     * This track is 6 dp tall, uses the theme's primary colour for the active part, and hides tick
     * marks.
     */
    internal val `lambda$_1599716811`: Function3<SliderState, Composer, Int, Unit> = composableLambdaInstance(
        -1599716811,
        false,
        @Composable { sliderState: SliderState ->
            SliderDefaults.Track(
                sliderState = sliderState,
                modifier = Modifier.height(6.dp),
                colors = SliderDefaults.colors(
                    activeTrackColor = MaterialTheme.colorScheme.primary,
                    activeTickColor = Color.Transparent
                )
            )
        }
    ) as Function3<SliderState, Composer, Int, Unit>

    /**
     * Same 6 dp track with hidden ticks, but the active colour stays at the slider default.
     */
    internal val `lambda$_1430573036`: Function3<SliderState, Composer, Int, Unit> = composableLambdaInstance(
        -1430573036,
        false,
        @Composable { sliderState: SliderState ->
            SliderDefaults.Track(
                sliderState = sliderState,
                modifier = Modifier.height(6.dp),
                colors = SliderDefaults.colors(
                    activeTickColor = Color.Transparent
                )
            )
        }
    ) as Function3<SliderState, Composer, Int, Unit>

    /**
     * The thumb ignores the slider state. The remember call keeps one interaction source across
     * recompositions.
     */
    internal val `lambda$1386455877`: Function3<SliderState, Composer, Int, Unit> = composableLambdaInstance(
        1386455877,
        false,
        @Composable { _: SliderState ->
            SliderDefaults.Thumb(
                interactionSource = remember { MutableInteractionSource() }
            )
        }
    ) as Function3<SliderState, Composer, Int, Unit>
}
