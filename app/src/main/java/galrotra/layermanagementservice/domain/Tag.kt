package galrotra.layermanagementservice.domain

import org.json.JSONObject

/**
 * A tag that groups user layers. isActive is true while the user has the tag switched on.
 */
data class Tag(
    val tagId: String,
    val type: String,
    val metadata: JSONObject?,
    val isActive: Boolean,
)
