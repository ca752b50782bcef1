/*
 * Exposes five composable lambdas as fields of one object. Each is built by
 * composableLambdaInstance around a matching INSTANCE object and is created once when the object
 * is first used, so callers share one value rather than making a new lambda on each call.
 */
package com.galrotra.galrotra.trailcameras.ui.edit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Holds the shared composable lambda instances used by the trail camera move UI.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$TrailCameraMoveUIKt` {
    /**
     * The UNCHECKED_CAST suppression on the object covers this cast to Function2 of Composer and
     * Int. Every field repeats the same pattern with its own number.
     */
    internal val `lambda$1918372592`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            1918372592,
            false,
            `ComposableSingletons$TrailCameraMoveUIKt$lambda$1918372592$1`.INSTANCE
        ) as Function2<Composer, Int, Unit>
    internal val `lambda$1069619771`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            1069619771,
            false,
            `ComposableSingletons$TrailCameraMoveUIKt$lambda$1069619771$1`.INSTANCE
        ) as Function2<Composer, Int, Unit>
    internal val `lambda$1741452665`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            1741452665,
            false,
            `ComposableSingletons$TrailCameraMoveUIKt$lambda$1741452665$1`.INSTANCE
        ) as Function2<Composer, Int, Unit>
    /**
     * Unlike the other four fields, this one takes a RowScope receiver, so it can only be invoked
     * as row content.
     */
    internal val `lambda$307774701`: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(307774701, false, `ComposableSingletons$TrailCameraMoveUIKt$lambda$307774701$1`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>
    internal val `lambda$995728893`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            995728893,
            false,
            `ComposableSingletons$TrailCameraMoveUIKt$lambda$995728893$1`.INSTANCE
        ) as Function2<Composer, Int, Unit>
}
