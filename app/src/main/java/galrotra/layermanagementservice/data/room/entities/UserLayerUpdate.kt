package galrotra.layermanagementservice.data.room.entities

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey

/**
 * A partial row of [UserLayerEntity] for updates.
 */
data class UserLayerUpdate(
    @PrimaryKey @ColumnInfo(name = "layer_id") val layerId: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "description") val description: String,
    @ColumnInfo(name = "thumbnail_url") val thumbnailUrl: String,
    @ColumnInfo(name = "preview_url") val previewUrl: String,
    @ColumnInfo(name = "available_offline") val availableOffline: Boolean,
    @ColumnInfo(name = "show_by_default") val showByDefault: Boolean,
)
