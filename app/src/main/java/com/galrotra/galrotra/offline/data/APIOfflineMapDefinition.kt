package com.galrotra.galrotra.offline.data

import android.content.Context
import com.galrotra.galrotra.account.Viewer
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * An older offline map's definition as the REST API (version 1) keeps it for the user: its uuid,
 * name, notes, Mercator bounds, zoom and number of zoom levels, with its times.
 */
data class APIOfflineMapDefinition(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("user_uuid") val userUuid: String,
    @SerializedName("name") val name: String?,
    @SerializedName("notes") val notes: String?,
    @SerializedName("llx") val llx: Double,
    @SerializedName("lly") val lly: Double,
    @SerializedName("urx") val urx: Double,
    @SerializedName("ury") val ury: Double,
    @SerializedName("zoom_level") val zoomLevel: Int,
    @SerializedName("number_of_levels") val numberOfLevels: Int,
    @SerializedName("created_at") val createdAt: Date?,
    @SerializedName("updated_at") val updatedAt: Date?,
) {
    companion object {
        /** The definition of [map], as [viewer]'s. */
        fun fromOfflineMap(map: OfflineMap, context: Context, viewer: Viewer) = APIOfflineMapDefinition(
            uuid = map.uuid.toString(),
            userUuid = viewer.uuid,
            name = map.name,
            notes = map.notes,
            llx = map.llx,
            lly = map.lly,
            urx = map.urx,
            ury = map.ury,
            zoomLevel = map.zoom,
            numberOfLevels = map.number_of_levels,
            createdAt = map.created_at,
            updatedAt = map.updated_at,
        )
    }
}
