package galrotra.layermanagementservice.data.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import galrotra.layermanagementservice.data.network.responses.TagResponse
import galrotra.layermanagementservice.domain.Tag
import org.json.JSONObject

@Entity(tableName = "tags")
data class TagEntity(
    @PrimaryKey @ColumnInfo(name = "tag_id") val tagId: String,
    @ColumnInfo(name = "type") val type: String,
    @ColumnInfo(name = "metadata") val metadata: String?,
) {
    companion object {
        fun fromResponse(response: TagResponse) = TagEntity(
            tagId = response.tagId,
            type = response.type,
            metadata = response.metadata?.data,
        )
    }

    /**
     * metadata must hold a JSON object, or JSONException is thrown. Whether the user switched the
     * tag on is kept in another table, so isActive is false here.
     */
    fun toDomain() = Tag(
        tagId = tagId,
        type = type,
        metadata = metadata?.let { JSONObject(it) },
        isActive = false,
    )
}
