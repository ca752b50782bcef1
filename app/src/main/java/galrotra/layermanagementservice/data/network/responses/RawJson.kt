package galrotra.layermanagementservice.data.network.responses

/**
 * A JSON value of a response kept as its raw text.
 */
data class RawJson(val data: String)
