package com.galrotra.offlinemaps.data.database

/**
 * The offline map database's migrations, one per version step.
 */
object OfflineMapsMigrationManager {
    val migrations = OfflineMapDatabase.MIGRATIONS
}
