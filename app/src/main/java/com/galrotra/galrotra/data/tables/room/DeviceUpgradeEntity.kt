/*
 * Immutable per-user upgrade record implementing Migrateable; all fields but userUUID and
 * launchCount default to null, and launchCount starts at zero.
 */
package com.galrotra.galrotra.data.tables.room

import com.galrotra.common.migration.Migrateable
import java.util.Date

data class DeviceUpgradeEntity(
    val userUUID: String,
    val upgrade: String? = null,
    val reason: String? = null,
    val lastUseDate: Date? = null,
    val maxLaunches: Int? = null,
    val launchCount: Int = 0
): Migrateable {
    companion object
}
