package galrotra.layermanagementservice.domain

/**
 * A filter of a user layer. metadata holds the filter's JSON text; the stylesheet layers listed in
 * excludedStylesheetLayerIds are left unfiltered.
 */
data class Filter(
    val type: String,
    val metadata: String?,
    val excludedStylesheetLayerIds: List<String>?,
)
