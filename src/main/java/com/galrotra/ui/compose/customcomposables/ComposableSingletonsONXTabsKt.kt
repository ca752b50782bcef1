/*
 * Holds one composable lambda of Composer and Int, built once at object initialization with
 * tracking off, and reused by every reference.
 */
package com.galrotra.ui.compose.customcomposables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$ONXTabsKt` {
    internal val `lambda$1616111009`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 1616111009,
        tracked = false,
        block = `ComposableSingletons$ONXTabsKt$lambda$1616111009$1`.INSTANCE
    ) as Function2<Composer, Int, Unit>
}
