/*
 * Holds a ride for display, with a custom-build check and text labels built from make, model and
 * year.
 */
package com.galrotra.galrotra.trailreports.addtrailreport.compose

import com.galrotra.galrotra.trailreports.RideType

data class RideDisplayItem(
    val id: String,
    val nickname: String?,
    val make: String?,
    val model: String?,
    val year: Int?,
    val rideCategory: RideType?,
    val photoUrl: String?
) {
    /**
     * True when make or model is null or empty, or when year is null or 0.
     */
    fun isCustomBuild() =
        make.isNullOrEmpty() || model.isNullOrEmpty() || year == 0 || year == null

    fun toMyGarageDetailDisplay() = "$make $model"
    fun toCardDetailDisplay(): String = "$year $make $model"
}
