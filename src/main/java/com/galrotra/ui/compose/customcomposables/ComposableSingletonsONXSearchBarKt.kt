/*
 * Keeps one composable lambda taking a Composer and an Int, created when the object initializes
 * and shared by every reference afterward.
 */
package com.galrotra.ui.compose.customcomposables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The key matches the numeric suffix of the field name.
 */
internal object `ComposableSingletons$ONXSearchBarKt` {
    internal val `lambda$929287697`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 929287697,
        tracked = false,
        block = `ComposableSingletons$ONXSearchBarKt$lambda$929287697$1`.INSTANCE
    ) as Function2<Composer, Int, Unit>
}
