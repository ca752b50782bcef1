/*
 * Holds one make's vehicle model and its years, built from a query result.
 */
package com.galrotra.galrotra.mygarage.data

import com.galrotra.supergraph.GetVehicleModelsAndYearsQuery

data class VehicleModel(
    private val make: String,
    val name: String,
    val years: List<String>
) {
    companion object {
        fun fromModel(make: String, model: GetVehicleModelsAndYearsQuery.Model): VehicleModel {
            // Years are sorted as strings, in descending order.
            return VehicleModel(make, model.model, model.years.sortedDescending())
        }
    }
}
