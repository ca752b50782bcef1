/*
 * Defines an open base event holding a name and string key/value properties, and a nested data
 * class whose values convert to such pairs.
 */
package com.galrotra.analyticsevents.external

/**
 * A base class which all analytics events defined in this class inherit from.
 */
open class AnalyticsEvent(
    val name: String,
    vararg properties: Pair<String, String>
) : MParticleEvent {

    /**
     * Groups land-area details that an event can report as properties.
     */
    data class LandAreaMetaData(
        val entityNumeric: String,
        val numberOfStates: Int,
        val isMultistate: Boolean,
        val shapesRemoved: String,
        val filteredShapesRemoved: String,
    ) {
        /**
         * Returns five pairs in fixed order, turning numbers and booleans into text, so
         * numberOfStates 3 becomes "3" and isMultistate true becomes "true".
         */
        fun toPairList() = listOf(
            "entity_numeric" to entityNumeric,
            "number_of_stats" to "$numberOfStates",
            "is_multistate" to "$isMultistate",
            "shapes_removed" to shapesRemoved,
            "filtered_shapes_removed" to filteredShapesRemoved
        )
    }
}
