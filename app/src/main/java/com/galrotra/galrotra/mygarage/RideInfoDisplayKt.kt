@file:JvmName("RideInfoDisplayKt")

package com.galrotra.galrotra.mygarage

import com.galrotra.galrotra.mygarage.data.RideInfo

/**
 * Transforms RideInfo into a RideInfoDisplay, containing only presentation logic
 */
fun RideInfo.toDisplay(checkedId: String? = null, filteringEnabled: Boolean) = RideInfoDisplay(
    id = id,
    name = name,
    make = make,
    model = model,
    year = year?.toString(),
    description = description,
    trailTypes = trailTypes.map { it.getStringRes() },
    surfaceTypes = surfaceTypes,
    photos = images.map { it.toDisplay() },
    isFiltered = (id == checkedId) && filteringEnabled,
    vehicleType = vehicleType?.getStringRes(),
    filteringEnabled = filteringEnabled,
)
