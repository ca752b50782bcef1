package com.galrotra.locationsharing.data.model

import com.galrotra.locationsharing.data.model.response.location.LocationSharingSessionDto

/**
 * A session as a location tracker operation returned it, with the code, service and message of
 * its first GraphQL error, if any.
 */
internal data class LocationSharingSessionWrapper(
    val locationSharingSessionModel: LocationSharingSessionDto?,
    val errorCode: String?,
    val service: String?,
    val message: String?,
)
