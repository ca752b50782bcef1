/*
 * Supplies two composable item bodies, each built once on first access and reused by lazy lists on
 * every composition; they differ only in their key and in the block each wraps.
 */
package com.galrotra.galrotra.discover.discovertrails.ui.cards

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Holds the composable lambdas of DiscoverSnowContent that capture nothing, created once.
internal object `ComposableSingletons$DiscoverSnowContentKt` {
    /**
     * The key passed first repeats the number in the field name, and false is given for the
     * tracked flag.
     */
    val `lambda$768268206`: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            768268206,
            false,
            `ComposableSingletons$DiscoverSnowContentKt$lambda$768268206$1`
        ) as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * This has the same shape as the field above, but it wraps a different block under its own
     * key.
     */
    val `lambda$-838387775`: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -838387775,
            false,
            `ComposableSingletons$DiscoverSnowContentKt$1`
        ) as Function3<LazyItemScope, Composer, Int, Unit>
}
