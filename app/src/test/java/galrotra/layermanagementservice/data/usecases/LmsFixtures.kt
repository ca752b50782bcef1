package galrotra.layermanagementservice.data.usecases

import android.database.Cursor
import galrotra.layermanagementservice.data.network.responses.FilterResponse
import galrotra.layermanagementservice.data.network.responses.UserLayerResponse
import galrotra.layermanagementservice.data.room.LMSDatabase

/** A user layer of a runtime response; what a test doesn't name is empty. */
fun layer(
    id: String,
    showByDefault: Boolean = true,
    products: List<String> = listOf("premium"),
    tagIds: List<String> = listOf("hunting"),
    filters: List<FilterResponse>? = null,
    mutuallyExclusiveIds: List<String> = emptyList(),
    styleLayerIds: List<String> = emptyList(),
    disables: List<String> = emptyList(),
    name: String = "Layer $id",
) = UserLayerResponse(
    layerId = id,
    name = name,
    description = "",
    thumbnailUrl = "",
    previewUrl = "",
    availableOffline = false,
    showByDefault = showByDefault,
    products = products,
    tagIds = tagIds,
    filters = filters,
    mutuallyExclusiveIds = mutuallyExclusiveIds,
    styleLayerIds = styleLayerIds,
    disables = disables,
)

/** The first column of every row of a raw query, read past Room's main-thread check. */
fun LMSDatabase.column(sql: String): List<String> =
    openHelper.writableDatabase.query(sql).use { cursor: Cursor ->
        generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
    }
