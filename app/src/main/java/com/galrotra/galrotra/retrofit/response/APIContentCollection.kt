package com.galrotra.galrotra.retrofit.response

import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin
import com.galrotra.galrotra.collections.ContentCollectionModel
import com.google.gson.annotations.SerializedName
import java.util.Date

/** A folder as the REST API gives it: its name, who made it and when, and the markups in it. */
data class APIContentCollection(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("name") val name: String = "",
    @SerializedName("created_by") val createdBy: String? = null,
    @SerializedName("created_at") val createdAt: Date? = null,
    @SerializedName("entities") val entities: List<Entity>? = null,
) {
    /** A markup in the folder. */
    data class Entity(@SerializedName("markup_uuid") val markupUUID: String) {
        fun toContentCollectionEntityModel(collectionUUID: String) = ContentCollectionMarkupJoin().apply {
            contentCollectionUUID = collectionUUID
            markupUUID = this@Entity.markupUUID
        }
    }

    fun toContentCollectionModel() = ContentCollectionModel().apply {
        uuid = this@APIContentCollection.uuid
        name = this@APIContentCollection.name
        created_by = createdBy
        created_at = createdAt
    }
}
