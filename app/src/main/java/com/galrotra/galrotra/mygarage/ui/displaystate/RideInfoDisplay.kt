package com.galrotra.galrotra.mygarage.ui.displaystate

import com.galrotra.galrotra.featurequery.richcontent.richcontent.routes.asViewablePhoto
import com.galrotra.galrotra.photo.IViewablePhoto

//<editor-fold desc="Documentation">
/**
 * Represents the display information for a vehicle ride in the garage interface.
 *
 * Holds ride data in a format suited for UI presentation,
 * including viewable photos built from the image URLs
 * and vehicle-specific details.
 *
 * @property id the id of this ride.
 * @property name the name of this ride.
 * @property make the make of the vehicle or null.
 * @property model the model of the vehicle or null.
 * @property year the year of the listed make’s model or null for custom rides.
 * @property description arbitrary description of the ride or null.
 * @property surfaceTypes the surface type(s) as human readable strings.
 * @property trailTypes the user's preferred trail type(s), represented as string resource's ID
 * @property imageUrls the associated images by URL.
 * @property vehicleType The type of the vehicle, represented as string resource's ID or null
 *
 * @property makeModelCombined -- A formatted string combining make and model (e.g., "Toyota Camry").
 */
//</editor-fold>
class RideInfoDisplay(
    val id: String,
    val name: String?,
    val make: String?,
    val model: String?,
    val year: String?,
    val description: String?,
    val surfaceTypes: List<String>,
    val imageUrls: List<String>,
    val trailTypes: List<Int>,
    val shouldFilter: Boolean,
    val vehicleType: Int?
) {
    /**
     * Built once when the instance is created and never refreshed. It is left out of equals and
     * hashCode because it follows from imageUrls.
     */
    val photoCollection: List<IViewablePhoto> = imageUrls.map { it.asViewablePhoto() }

    /**
     * Determines if this [RideInfoDisplay] represents a custom ride type.
     *
     * A ride is considered custom when both of these conditions are met:
     * - Both make and model information are missing
     * - Year is missing or is 0
     *
     * @return true if the ride qualifies as custom based on the above criteria, false otherwise
     */
    val isCustomRide: Boolean =
        listOfNotNull(make, model).isEmpty() && (year?.toIntOrNull() ?: 0) == 0

    /**
     * Combines make and model into a single formatted string for display purposes.
     *
     * Only includes non-null values separated by a space. If both make and model are null,
     * returns an empty string.
     *
     * @return formatted string combining make and model (e.g., "Toyota Camry") or empty string
     * if both fields are null
     */
    val makeModelCombined: String = listOfNotNull(make, model).joinToString(" ")

    /**
     * Checks whether this [RideInfoDisplay] is equivalent to the specified [other] object.
     *
     * Two [RideInfoDisplay] instances are considered equal if all of their constructor
     * properties are equal by value. This includes both nullable and collection
     * properties.
     *
     * @param other The object to compare against this [RideInfoDisplay].
     * @return `true` if [other] is also a [RideInfoDisplay] instance with all equal properties;
     * `false` otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so only other RideInfoDisplay instances can be equal; null returns
        // false here.
        if (other !is RideInfoDisplay) return false

        // Every constructor property is compared, and the derived ones (photoCollection,
        // isCustomRide, makeModelCombined) are not. Any property added here must also go into
        // hashCode, or equal instances could hash differently.
        if (id != other.id) return false
        if (name != other.name) return false
        if (make != other.make) return false
        if (model != other.model) return false
        if (year != other.year) return false
        if (description != other.description) return false
        // Lists are compared element by element in order, so the same values in another order make
        // the instances unequal.
        if (surfaceTypes != other.surfaceTypes) return false
        if (imageUrls != other.imageUrls) return false
        if (trailTypes != other.trailTypes) return false
        // The same ride with a different filter flag counts as a different value.
        if (shouldFilter != other.shouldFilter) return false
        if (vehicleType != other.vehicleType) return false

        return true
    }

    /**
     * Produces a stable hash code for this [RideInfoDisplay] object.
     *
     * The hash code is derived from all of its constructor properties,
     * ensuring that object instances with identical property
     * values produce the same hash code.
     *
     * @return An integer representing the hash code of this object.
     */
    override fun hashCode(): Int {
        // id is non-null and needs no null check. Each later step multiplies by 31 in Int
        // arithmetic, which wraps silently on overflow.
        var result: Int = id.hashCode()
        // A null field contributes 0.
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (make?.hashCode() ?: 0)
        result = 31 * result + (model?.hashCode() ?: 0)
        result = 31 * result + (year?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + surfaceTypes.hashCode()
        result = 31 * result + imageUrls.hashCode()
        result = 31 * result + trailTypes.hashCode()
        // The Boolean is folded in as 1 or 0. For example, a running result of 2 becomes 63 when
        // shouldFilter is true and 62 when it is false.
        result = 31 * result + (if (shouldFilter) 1 else 0)
        result = 31 * result + (vehicleType?.hashCode() ?: 0)
        return result
    }

    /**
     * Returns a string representation of this [RideInfoDisplay] instance.
     *
     * The resulting string includes the class name and all of its constructor properties.
     *
     * @return A formatted [String] describing this object.
     */
    override fun toString(): String =
        "RideInfoDisplay(id=$id, name=$name, make=$make, model=$model, year=$year, description=$description, surfaceTypes=$surfaceTypes, imageUrls=$imageUrls, trailTypes=$trailTypes, shouldFilter=$shouldFilter, vehicleType=$vehicleType)"
}
