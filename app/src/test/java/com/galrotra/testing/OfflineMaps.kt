package com.galrotra.testing

import com.galrotra.galrotra.offline.data.OfflineMap
import com.galrotra.galrotra.utils.AppConstants.OfflineMapStatus
import java.util.Date
import java.util.UUID

/** A map of the older (DBFlow) offline maps database in [state], made at [createdAt], stored. */
fun storedOfflineMap(name: String, state: OfflineMapStatus, createdAt: Long, more: OfflineMap.() -> Unit = {}) =
    OfflineMap().apply {
        uuid = UUID.randomUUID()
        this.name = name
        created_at = Date(createdAt)
        updated_at = Date(createdAt)
        current_state = state
        more()
        save()
    }
