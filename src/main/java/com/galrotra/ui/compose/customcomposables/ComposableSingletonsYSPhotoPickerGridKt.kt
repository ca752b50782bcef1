/*
 * Holds one composable lambda whose first parameter is a RowScope, so it fits Row content slots.
 */
package com.galrotra.ui.compose.customcomposables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$YSPhotoPickerGridKt` {
    /**
     * It is created once with tracking off and shared by every reference, and its key matches the
     * field's numeric suffix.
     */
    internal val `lambda$1644522618`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        key = 1644522618,
        tracked = false,
        block = `ComposableSingletons$YSPhotoPickerGridKt$lambda$1644522618$1`.INSTANCE
    ) as Function3<RowScope, Composer, Int, Unit>
}
