package com.galrotra.galrotra.mountainproject.util

import com.galrotra.backcountry.mountainproject.ui.model.ClimbMapFeature

/**
 * Enum class used to define a single Climb Map feature type.
 *
 * This is a climb data specific enumeration used to differentiate between different map geometries that may be
 * tap-able on the map at a given zoom level and/or that need to be rendered differently.
 */
enum class ClimbMapFeatureType(
    val sourceLayer: String,
    val styleLayer: String
) {
    /**
     * Each sourceLayer is the lookup key for getInstance, so it must stay unique across entries.
     */
    APPROACH("climb_trail", "climb_mountain_project\$trails"),
    BRANCH_AREA("climb_area", "climb_mountain_project\$area"),
    LEAF_AREA("climb_leaf", "climb_mountain_project\$leaf");

    companion object {

        /**
         * Returns the corresponding [ClimbMapFeatureType] based on the specified [sourceLayer].
         *
         * @param sourceLayer The name of the source layer.
         * @return The corresponding [ClimbMapFeatureType].
         * @throws IllegalArgumentException if the specified [sourceLayer] does not match any [ClimbMapFeatureType].
         */
        fun getInstance(sourceLayer: String): ClimbMapFeatureType {
            // An unknown layer name throws instead of returning null, so callers may pass only the
            // three layer names declared here.
            return ClimbMapFeatureType.entries.find {
                it.sourceLayer == sourceLayer
            } ?: throw IllegalArgumentException(
                "Parameter ${sourceLayer::class.java.simpleName} was value $sourceLayer " +
                        "but must equate to a ${ClimbMapFeature::class.java.simpleName} ${ClimbMapFeatureType::sourceLayer::class.java.simpleName}"
            )
        }
    }
}
