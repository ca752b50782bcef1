/*
 * Holds one ride's id, nickname, make, model, year, category and photo URL, tells whether the ride
 * lacks make, model or year, and formats year, make and model for a card.
 */
package com.galrotra.galrotra.trailreports.addtrailreport

import com.galrotra.galrotra.trailreports.RideType

data class RideDisplayItem(
    private val id: String,
    private val nickname: String?,
    private val make: String?,
    private val model: String?,
    private val year: Int?,
    val rideCategory: RideType?,
    private val photoUrl: String?
) {

    /**
     * A custom build is missing its make, model or year.
     */
    fun isCustomBuild() = make.isNullOrEmpty() || model.isNullOrEmpty() || year == 0 || year == null

    fun toCardDetailDisplay() = "${year} ${make} ${model}"
}
