/*
 * Creates the trail cameras repository from a dispatcher, a data source, a scope and a database.
 * It calls initialize on the repository before returning it, so callers always get an already
 * initialized instance.
 */
package com.galrotra.galrotra.trailcameras

import com.galrotra.hunt.trailcameras.TrailCamerasDataSource
import com.galrotra.hunt.trailcameras.TrailCamerasRepository
import com.galrotra.hunt.trailcameras.data.room.TrailCamerasDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

internal object TrailCamerasRepositoryModule {
    // The JVM name the generated factory calls this internal function by.
    @JvmName("providesRepository\$galroTra_huntRelease")
    internal fun providesRepository(
        ioDispatcher: CoroutineDispatcher,
        trailCamerasDataSource: TrailCamerasDataSource,
        scope: CoroutineScope,
        db: TrailCamerasDatabase
    ): TrailCamerasRepository =
        TrailCamerasRepository(ioDispatcher, trailCamerasDataSource, scope, db).also {
            it.initialize()
        }
}
