/*
 * Builds the vehicle_create_saved analytics event, turning every vehicle field into a string
 * property. A null make, model, year or description is sent as an empty string. Lists are
 * comma-joined. The photo count and custom flag are sent as text, such as "3" and "true".
 */
package com.galrotra.analyticsevents.external

/**
 * The caller supplies origin, unlike the edit event.
 */
class MyGarageVehicleCreateSaved(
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
    isCustom: Boolean,
    origin: String
) : AnalyticsEvent(
    eventName = "vehicle_create_saved",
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
    Pair("origin", origin),
)
