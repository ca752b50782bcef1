/*
 * Describes a layer offered to the user, with display text and image URLs, access, on and enabled
 * state, filters, tags, products and offline and default-visibility flags.
 */
package galrotra.layermanagementservice.domain

/**
 * All fields are read-only vals, so a change in state, such as turning the layer on, needs a new
 * instance, for example through the generated copy.
 */
public data class UserLayer(val userLayerId: String,
                            val description: String,
                            val name: String,
                            val thumbnailUrl: String,
                            val previewUrl: String,
                            val hasAccess: Boolean,
                            val enabled: Boolean,
                            val layerOn: Boolean,
                            val filters: List<Filter>,
                            val tags: List<Tag>,
                            val products: List<String>,
                            val availableOffline: Boolean,
                            val showByDefault: Boolean)
