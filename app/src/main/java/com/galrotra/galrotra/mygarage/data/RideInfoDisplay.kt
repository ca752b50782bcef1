/*
 * Carries one ride's fields for display and derives its custom-ride status and combined label from
 * make and model.
 */
package com.galrotra.galrotra.mygarage.data

data class RideInfoDisplay(
    val id: String,
    val name: String?,
    val make: String?,
    val model: String?,
    val year: String?,
    val description: String?,
    val surfaceTypes: List<String>,
    val images: List<String>,
    val trailTypes: List<Int>,
    val shouldFilter: Boolean,
) {
    /**
     * True only when both make and model are null; empty strings still count as present.
     */
    val isCustomRide: Boolean = listOfNotNull(make, model).isEmpty()
    val makeModelCombined = listOfNotNull(make, model).joinToString(" ")
}
