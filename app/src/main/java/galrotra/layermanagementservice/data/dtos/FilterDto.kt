/*
 * Plain data holder pairing a filter type with optional metadata text.
 */
package galrotra.layermanagementservice.data.dtos

data class FilterDto(val type: String, val metadata: String?)
