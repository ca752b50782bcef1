/*
 * Flattens one map row and one of its user rows into a single joined query result.
 */
package com.galrotra.offlinemaps.data.database.tables

import androidx.room.Embedded

data class OfflineUserMapsJoin(
    @Embedded val map: OfflineMapTable,
    @Embedded val user: OfflineMapUserTable,
)
