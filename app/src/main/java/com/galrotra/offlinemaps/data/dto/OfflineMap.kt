/*
 * Holds one offline map region's record: its identity, notes, timestamps, encoded outline, detail
 * level, region version and lifecycle status. The nested status enum sorts states into finished,
 * removing and limit-counting groups. The outline string is decoded into a polygon on first read
 * of polygon and then cached by lazy.
 */
package com.galrotra.offlinemaps.data.dto

import com.mapbox.geojson.utils.PolylineUtils
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.galrotra.offlinemaps.OfflineMapUpdateType
import com.galrotra.offlinemaps.data.OfflineMapDetail
import java.util.UUID
import kotlinx.datetime.Instant

data class OfflineMap(
    val id: Long,
    val uuid: UUID,
    val name: String,
    val notes: String,
    val createdAt: Instant,
    val updatedAt: Instant,
    val polyline: String,
    val mapDetail: OfflineMapDetail,
    val regionVersion: Int,
    val currentState: Status = Status.SERVER_DEFINITION_ONLY,
    val updateType: OfflineMapUpdateType = OfflineMapUpdateType.None,
    /* size of the map file in bytes, if known */
    val fileSizeBytes: Bytes? = null,
    /* the last time the tiles for the map were updated, if known */
    val tilesUpdatedAt: Instant? = null
) {
    enum class Status {
        STARTED,
        CREATING,
        PACKAGING,
        DOWNLOADING,
        ERROR,
        DONE,
        UNPACKING,
        RESTARTED,
        SERVER_DEFINITION_ONLY,
        UPDATING,
        PAUSED,
        REMOVING,
        REMOVE_COMPLETE_DELETE,
        DELETING;

        /**
         * DONE, ERROR and SERVER_DEFINITION_ONLY are finished, so a PAUSED or DOWNLOADING map is
         * not.
         */
        val isFinished: Boolean
            get() = this == DONE || this == ERROR || this == SERVER_DEFINITION_ONLY

        val isRemoving: Boolean
            get() = this == REMOVING || this == DELETING || this == REMOVE_COMPLETE_DELETE

        /**
         * Excludes server-only, failed and every removal state, so a DOWNLOADING or PAUSED map
         * counts while an ERROR map does not.
         */
        fun countsTowardsLimit(): Boolean =
            when (this) {
                Status.SERVER_DEFINITION_ONLY,
                Status.ERROR,
                Status.REMOVING,
                Status.DELETING,
                Status.REMOVE_COMPLETE_DELETE -> false
                else -> true
            }

        companion object;
    }

    companion object {
        /** The region version of a map that was just made. */
        const val INITIAL_VERSION = 0
    }

    /* polygon decoded from the encoded polyline (precision 5) */
    val polygon: ONXPolygon by lazy {
        try {
            // Precision 5 divides each decoded integer by 100000 to give degrees.
            val coordinates = PolylineUtils.decode(polyline, 5)
            ONXPolygon(coordinates.map { ONXPoint(it.latitude(), it.longitude()) })
        } catch (e: Exception) {
            // Any decoding failure surfaces here as IllegalStateException when polygon is first
            // read.
            throw IllegalStateException("Expected string to represent a polyline")
        }
    }
}
