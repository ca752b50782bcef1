/*
 * Holds a saved parcel as a Markup. Its defaults mark a new one as local only: not shared, not on
 * the server, and ahead of the server. Its type is fixed rather than stored, and its envelope is
 * rebuilt from the four bounds on each read.
 */
package com.galrotra.markups.data.dto

import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.common.migration.MarkupPermissions
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.markups.data.entity.Markup
import com.google.gson.JsonObject
import java.util.Date

/**
 * A private land parcel the user saved: a markup of kind [MarkupType.PARCEL], its outline in
 * [geoJson].
 */
data class ParcelDto(
    override val uuid: String,
    override val userUUID: String,
    override val name: String,
    override val notes: String,
    override val created: Date,
    override val updated: Date,
    override val geoJson: JsonObject,
    override val topLatitude: Double,
    override val bottomLatitude: Double,
    override val rightLongitude: Double,
    override val leftLongitude: Double,
    override val isSelected: Boolean = false,
    override val hasBeenShared: Boolean = false,
    override val isOnServer: Boolean = false,
    override val isDeleted: Boolean = false,
    override val isAheadOfServer: Boolean = true,
    override val waypointColor: RGBAColor? = null,
    override val permissions: MarkupPermissions? = null,
    override val lastUpdatedOnServer: Date? = null,
) : Markup {
    /**
     * Computed on each access rather than held as a constructor property, so it takes no part in
     * equals, hashCode or copy, and every ParcelDto reports PARCEL.
     */
    override val type: MarkupType get() = MarkupType.PARCEL

    /** The parcel's extent, from its four bounds. */
    val envelope: ONXGeometry.ONXEnvelope
        get() = ONXGeometry.ONXEnvelope(
            ONXGeometry.ONXPoint(bottomLatitude, leftLongitude),
            ONXGeometry.ONXPoint(topLatitude, rightLongitude),
        )
}
