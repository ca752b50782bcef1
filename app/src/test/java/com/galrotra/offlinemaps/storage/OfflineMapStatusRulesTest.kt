/*
 * Checks that the API status enum and the stored status enum agree, rule by rule. It also checks
 * that update types convert to sync types and back, and that a map's polygon is read from its
 * encoded polyline.
 */
package com.galrotra.offlinemaps.storage

import com.galrotra.geometry.ONXPoint
import com.galrotra.offlinemaps.OfflineMapUpdateType
import com.galrotra.offlinemaps.data.OfflineMapDetail
import com.galrotra.offlinemaps.data.dto.OfflineMap
import com.galrotra.offlinemaps.data.dto.OfflineMap.Status
import java.util.UUID
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class OfflineMapStatusRulesTest {
    @Test
    fun bothStatusTypesAgreeOnFinishedRemovingAndTheMapLimit() {
        for (status in Status.entries) {
            // valueOf throws IllegalArgumentException if the stored enum lacks a constant of the
            // same name, so this also keeps the two enums' names in step.
            val stored = OfflineMapStatus.valueOf(status.name)
            // Comparing the three flags as one list reports the failing status name on a mismatch.
            assertEquals(status.name, listOf(status.isFinished, status.isRemoving, status.countsTowardsLimit()), listOf(stored.isFinished(), stored.isRemoving(), stored.countsTowardsLimit()))
        }
        assertEquals(setOf(Status.DONE, Status.ERROR, Status.SERVER_DEFINITION_ONLY), Status.entries.filter { it.isFinished }.toSet())
        // Every status outside this set, including DONE and the in-progress ones, counts towards
        // the map limit.
        assertEquals(
            setOf(Status.ERROR, Status.SERVER_DEFINITION_ONLY, Status.REMOVING, Status.DELETING, Status.REMOVE_COMPLETE_DELETE),
            Status.entries.filterNot { it.countsTowardsLimit() }.toSet(),
        )
    }

    @Test
    fun updateTypesMapToSyncTypesAndBack() {
        // None has no sync type, while every other update type survives the trip to a sync type
        // and back.
        assertEquals(null, OfflineMapUpdateType.None.toSyncType())
        for (type in OfflineMapUpdateType.entries - OfflineMapUpdateType.None) {
            assertEquals(type, OfflineMapUpdateType.fromSyncType(type.toSyncType()!!))
        }
        assertEquals(listOf(false, true, true), listOf(OfflineMapUpdateType.DownloadManual, OfflineMapUpdateType.UpdateManual, OfflineMapUpdateType.UpdateAutomatic).map { it.isUpdate })
        // The analytics values are checked in the order the sync type entries are declared.
        assertEquals(listOf("full map", "update manual", "update auto"), OfflineMapSyncType.entries.map { it.analyticsValue })
    }

    @Test
    fun aMapsPolygonComesFromItsEncodedPolyline() {
        // Only the polyline varies; the other constructor arguments are fixed values.
        fun map(polyline: String) = OfflineMap(1, UUID.randomUUID(), "", "", Instant.DISTANT_PAST, Instant.DISTANT_PAST, polyline, OfflineMapDetail.LOW, 1)
        assertEquals(ONXPoint(38.5, -120.2), map("_p~iF~ps|U_ulLnnqC_mqNvxq`@").polygon.points.first())
        // A cut-off polyline makes reading polygon throw IllegalStateException.
        assertThrows(IllegalStateException::class.java) { map("_p~iF~ps").polygon }
    }
}
