package com.galrotra.galrotra.routing.onxnavigation

import com.galrotra.galrotra.featurequery.LayerInfo
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQuerySource
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.NavigateToOrigin
import com.galrotra.map.NavigateToPoint
import javax.inject.Inject

/**
 * "Get directions" to points of a query card. The app's in-app navigation engine (routing's
 * navigation repository) is not in this app, so every request comes back as a
 * [NavigateToHereUseCaseResult.Failure] holding the destination, which the card hands to the
 * navigation dialog (directions in another app).
 */
class NavigateToHereUseCase @Inject constructor() {
    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(
        points: List<ONXPoint>,
        origin: NavigateToOrigin,
        layerInfos: List<LayerInfo>?,
        featureQuerySource: FeatureQuerySource?,
        destinationTypeName: String?,
    ): NavigateToHereUseCaseResult =
        NavigateToHereUseCaseResult.Failure(NavigateToPoint(points, origin, destinationTypeName))
}

sealed interface NavigateToHereUseCaseResult {
    /** In-app navigation started. */
    data object Success : NavigateToHereUseCaseResult

    /** In-app navigation can't start; [navigationInfo] is where the user asked to go. */
    data class Failure(val navigationInfo: NavigateToPoint) : NavigateToHereUseCaseResult
}
