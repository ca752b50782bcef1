package galrotra.layermanagementservice.domain

/**
 * A user layer that is switched on.
 */
data class OnLayer(val userLayerId: String)
