package galrotra.layermanagementservice

/**
 * How the service takes over the app's legacy basemaps: the user layers that stand for them, to
 * be turned on.
 */
data class LMSConfig(
    val basemapLayerIds: List<String>,
)
