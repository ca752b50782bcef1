package galrotra.layermanagementservice.data.network.responses

/**
 * A user layer of the runtime. products lists the subscriptions that include it, styleLayerIds the
 * stylesheet layers that draw it, disables the layers it deactivates while it is on, and
 * mutuallyExclusiveIds the layers that can't be on beside it.
 */
data class UserLayerResponse(
    val layerId: String,
    val name: String,
    val description: String,
    val thumbnailUrl: String,
    val previewUrl: String,
    val availableOffline: Boolean,
    val showByDefault: Boolean,
    val products: List<String>,
    val tagIds: List<String>,
    val filters: List<FilterResponse>?,
    val mutuallyExclusiveIds: List<String>,
    val styleLayerIds: List<String>,
    val disables: List<String>,
)
