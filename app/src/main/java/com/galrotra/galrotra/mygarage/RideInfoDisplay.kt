/*
 * Wraps a ride's fields for display and derives three values once, at construction: viewable
 * photos, whether the ride is custom, and a joined make and model label.
 */
package com.galrotra.galrotra.mygarage

import com.galrotra.galrotra.featurequery.richcontent.richcontent.routes.asViewablePhoto
import com.galrotra.galrotra.photo.IViewablePhoto
import com.galrotra.ui.compose.customcomposables.PhotoDisplayItem

/**
 * Class that represents a Ride for display purposes
 */
data class RideInfoDisplay(
    val id: String,
    val name: String?,
    val make: String?,
    val model: String?,
    val year: String?,
    val description: String?,
    val surfaceTypes: List<String>,
    val photos: List<PhotoDisplayItem>,
    val trailTypes: List<Int>,
    val isFiltered: Boolean,
    val vehicleType: Int?,
    val filteringEnabled: Boolean,
) {
    /**
     * As a body property, this is left out of the data class's equals, hashCode and copy
     * parameters, and is rebuilt on each copy.
     */
    val photoCollection: List<IViewablePhoto> = photos.map { it.imageUrl.asViewablePhoto() }

    /**
     * A ride counts as custom only when make and model are both null and year is null or "0".
     */
    val isCustomRide = listOfNotNull(make, model).isEmpty() && (year ?: "0").toInt() == 0

    /**
     * For example, make "A" with a null model gives "A", and both null gives "".
     */
    val makeModelCombined = listOfNotNull(make, model).joinToString(" ")
}
