package com.galrotra.backcountry.mountainproject.ui.model

import com.galrotra.galrotra.mountainproject.util.ClimbMapFeatureType

/**
 * A climb feature on the map: its tile feature id and the layer type it is drawn in.
 */
data class ClimbMapFeature(
    val featureId: String,
    val mapFeatureType: ClimbMapFeatureType,
)
