/*
 * Holds one place record as immutable data: top-level identity and text fields, with photos,
 * optional attributes and geometry in nested types. Implementing Executable.Data marks the class
 * as the data type an Apollo executable can return. Every type here is a data class, so equality,
 * copy and toString all come from the fields.
 */
package com.galrotra.galrotra.richcontent.fragment

import com.apollographql.apollo3.api.Executable

data class RichContentPlaceModel (
    val id: String,
    val name: String,
    val category: String,
    val source: String,
    val versionDate: String,
    val attachments: Attachments,
    val attributes: Attributes,
    val geometry: Geometry,
): Executable.Data {
    data class Photo (
        val url: String,
    )

    /**
     * Photos sit in a list that may be empty.
     */
    data class Attachments (
        val photos: List<Photo>,
    )

    /**
     * Every attribute is nullable, so null means the value is absent; callers must check each one
     * rather than treat null as false or zero.
     */
    data class Attributes (
        val accessDescription: String?,
        val areaIds: List<String>?,
        val bestTime: String?,
        val blurb: String?,
        val description: String?,
        val difficultyRating: String?,
        val difficultySymbol: String?,
        val dirtBike: Boolean?,
        val fiftyInch: Boolean?,
        val history: String?,
        val hikeHours: Double?,
        val hikeDifficultyDisplay: String?,
        val elevationMax: Double?,
        val modified: Boolean?,
        val overview: String?,
        val floraAndFauna: String?,
        val needToKnow: String?,
        val sixtyInch: Boolean?,
        val snowmobile: Boolean?,
        val submittedBy: String?,
        val suv: Boolean?,
        val technicalRating: Int?,
        val motorHours: Double?,
        val elevationGain: Double?,
        val elevationLoss: Double?,
        val elevationMin: Double?,
        val elevationPreview: List<Double>?,
        val routeType: String?,
        val cons: String?,
        val congestion: String?,
        val pros: String?,
        val lengthInMeters: Double?,
        val maxSlopeDegrees: Double?,
        val primaryAspect: String?,
        val verticalDescent: Int?,
        val hikeBackpack: Boolean?,
        val mountaineer: Boolean?,
        val backcountrySkiBoard: Boolean?,
        val crossCountrySki: Boolean?,
        val snowshoeMicrospike: Boolean?,
        val features: String?,
        val specialConsiderations: String?,
    )

    /**
     * Nothing here checks the range of either coordinate.
     */
    data class PointOnSurface(
        val lat: Double,
        val lon: Double,
    )

    /**
     * Coordinates and geobuf are typed Any, so callers must cast them to the shape they expect.
     */
    data class Geometry(
        val type: String,
        val coordinates: Any,
        val geobuf: Any,
        val pointOnSurface: PointOnSurface,
    )
}
