/*
 * Builds the vehicle_edit_saved analytics event with the same keys and conversions as the create
 * event, minus origin. A null make, model, year or description goes out as "". Lists are
 * comma-joined. numPhotos and isCustom are sent as text.
 */
package com.galrotra.analyticsevents.external

class MyGarageVehicleEditSaved (
    id: String,
    make: String?,
    model: String?,
    year: String?,
    nickname: String,
    trailTypes: List<String>,
    surfaceTypes: List<String>,
    description: String?,
    numPhotos: Int,
    vehicleType: String,
    isCustom: Boolean
) : AnalyticsEvent(
    eventName = "vehicle_edit_saved",
    Pair("vehicle_description", description ?: ""),
    Pair("vehicle_id", id),
    Pair("vehicle_make", make ?: ""),
    Pair("vehicle_model", model ?: ""),
    Pair("vehicle_nickname", nickname),
    Pair("vehicle_num_photos", numPhotos.toString()),
    Pair("vehicle_surface_types", surfaceTypes.joinToString(",")),
    Pair("vehicle_trail_types", trailTypes.joinToString(",")),
    Pair("vehicle_year", year ?: ""),
    Pair("vehicle_type", vehicleType),
    Pair("custom_vehicle_build", isCustom.toString()),
)
