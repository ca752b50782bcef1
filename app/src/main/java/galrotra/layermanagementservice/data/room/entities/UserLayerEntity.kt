/*
 * Turns a user layer from the service's response into a user_layers row, and turns that row into a
 * partial update. fromResponse copies every field except deleted, which falls back to false.
 * toUpdate carries the other seven columns, with layer_id as the key, so a write through it sets
 * only those columns.
 */
package galrotra.layermanagementservice.data.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import galrotra.layermanagementservice.data.network.responses.UserLayerResponse

/**
 * A user layer as the service last sent it. deleted is set once the service stops listing it.
 */
@Entity(tableName = "user_layers")
data class UserLayerEntity(
    @PrimaryKey @ColumnInfo(name = "layer_id") val layerId: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "description") val description: String,
    @ColumnInfo(name = "thumbnail_url") val thumbnailUrl: String,
    @ColumnInfo(name = "preview_url") val previewUrl: String,
    @ColumnInfo(name = "available_offline") val availableOffline: Boolean,
    @ColumnInfo(name = "show_by_default") val showByDefault: Boolean,
    @ColumnInfo(name = "deleted") val deleted: Boolean = false,
) {
    companion object {
        /**
         * A layer stored as deleted and sent again has its flag cleared only if a row built here
         * replaces the stored one; an update built by toUpdate keeps the stored flag.
         */
        fun fromResponse(response: UserLayerResponse) = UserLayerEntity(
            layerId = response.layerId,
            name = response.name,
            description = response.description,
            thumbnailUrl = response.thumbnailUrl,
            previewUrl = response.previewUrl,
            availableOffline = response.availableOffline,
            showByDefault = response.showByDefault,
        )
    }

    /**
     * The columns that the service's data sets, leaving deleted as it is stored.
     */
    fun toUpdate() = UserLayerUpdate(
        layerId = layerId,
        name = name,
        description = description,
        thumbnailUrl = thumbnailUrl,
        previewUrl = previewUrl,
        availableOffline = availableOffline,
        showByDefault = showByDefault,
    )
}
