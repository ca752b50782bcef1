/*
 * Supplies one composable item body, built once on first access, so lazy-list callers reuse the
 * same instance on every composition.
 */
package com.galrotra.galrotra.discover.discovertrails.ui.cards

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Holds the composable lambdas of DiscoverClimbAreas that capture nothing, created once.
internal object `ComposableSingletons$DiscoverClimbAreasKt` {
    /**
     * The first number is the lambda's key and matches the field name; the cast types it as a
     * LazyItemScope item body that takes a Composer and an Int.
     */
    val `lambda$-1303919927`: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -1303919927,
            false,
            `ComposableSingletons$DiscoverClimbAreasKt$1`
        ) as Function3<LazyItemScope, Composer, Int, Unit>
}
