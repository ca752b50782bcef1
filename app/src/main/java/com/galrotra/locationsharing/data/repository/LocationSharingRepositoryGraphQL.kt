package com.galrotra.locationsharing.data.repository

import com.apollographql.apollo.api.Error
import com.galrotra.locationsharing.data.model.LocationSharingSessionWrapper
import com.galrotra.locationsharing.data.model.response.location.LocationSharingSessionDto
import com.galrotra.locationsharing.domain.extractErrorInfo

private fun buildSessionWrapper(
    sessionModel: LocationSharingSessionDto,
    errors: List<Error?>
): LocationSharingSessionWrapper {
    // Destructuring is positional, so these three names must follow the order of
    // extractErrorInfo's result, not its property names.
    val (hasFatalError, fatalErrors, nonFatalErrors) = extractErrorInfo(errors)

    return LocationSharingSessionWrapper(
        sessionModel,
        hasFatalError,
        fatalErrors,
        nonFatalErrors
    )
}
