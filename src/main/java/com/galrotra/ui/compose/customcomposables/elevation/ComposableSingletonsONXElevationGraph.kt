package com.galrotra.ui.compose.customcomposables.elevation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Caches the composable lambda so it is created once and shared across recompositions.
object `ComposableSingletons$ONXElevationGraphKt` {
    /**
     * Tracking is off (false) because the shared singleton INSTANCE captures no changing state.
     */
    internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
        -1662439742,
        false,
        `ComposableSingletons$ONXElevationGraphKt$1`.INSTANCE
    ) as (Composer, Int) -> Unit
}
