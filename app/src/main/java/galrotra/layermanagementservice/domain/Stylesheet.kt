package galrotra.layermanagementservice.domain

/**
 * A stored stylesheet with its sources and layers.
 */
data class Stylesheet(
    val name: String,
    val version: Int,
    val stylesheetId: String,
    val zoom: Int,
    val center: List<Double>,
    val sources: List<StylesheetSource>,
    val layers: List<StylesheetLayer>,
)
