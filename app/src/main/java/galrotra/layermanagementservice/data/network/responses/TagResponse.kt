/*
 * A tag from the runtime, with its type and raw JSON metadata.
 */
package galrotra.layermanagementservice.data.network.responses

data class TagResponse(
    val tagId: String,
    val type: String,
    val metadata: RawJson?,
)
