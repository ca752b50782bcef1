package galrotra.layermanagementservice.data.network.responses

/**
 * A filter of a user layer; excludeStyleIds names the stylesheet layers that it leaves alone.
 */
data class FilterResponse(
    val type: String,
    val metadata: RawJson?,
    val excludeStyleIds: List<String>,
)
