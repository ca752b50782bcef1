package galrotra.layermanagementservice.data.network.responses

/**
 * The service's runtime: every tag and every user layer.
 */
data class RuntimeResponse(
    val tags: List<TagResponse>,
    val layers: List<UserLayerResponse>,
)
