/*
 * Decides whether the user can start following a trail, and turns trail filters off while
 * following is active. The trail points come from the current rich content place's geobuf when
 * there is one, and otherwise from the feature query's coordinates. The current location is
 * snapped onto that line. Within 1609 m, following starts through the repository. Farther away, a
 * dialog offers driving navigation to whichever trail end has the shorter route. The repository
 * holds both the follow state and the filter saved before following, and the init collector reacts
 * to that state. Results reach the UI through two shared flows.
 */
package com.galrotra.galrotra.followtrail

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.Point
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.DisplayDialog
import com.galrotra.common.StringResourceLabel
import com.galrotra.common.StringWrapperAsArg
import com.galrotra.common.asStringWrapper
import com.galrotra.common.geometry.toLocation
import com.galrotra.common.geometry.toPoint
import com.galrotra.common.geometry.toPointList
import com.galrotra.common.geometry.toONXPoint
import com.galrotra.common.data.markups.Distance
import com.galrotra.common.units.DistanceUnit
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.map.DestinationType
import com.galrotra.map.NavigateToOrigin
import com.galrotra.map.NavigateToPoint
import com.galrotra.map.featurequery.FeatureQuery
import com.galrotra.offroad.followtrail.data.FollowTrailActiveState
import com.galrotra.offroad.followtrail.data.FollowTrailState
import com.galrotra.galrotra.R
import com.galrotra.galrotra.data.availableActivities
import com.galrotra.galrotra.drivingmode.utils.getClosestPointOnLine
import com.galrotra.galrotra.featurequery.FeatureQueryRepository
import com.galrotra.galrotra.featurequery.overview.RichContentPlace
import com.galrotra.galrotra.featurequery.richcontent.getGeometryPoints
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.map.getRichContentItem
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.navigation.routing.repositories.v2.NavigationRepositoryV2
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.trailreports.domain.GetRichContentPlaceUseCase
import com.galrotra.routing.ActivityType
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class FollowTrailViewModel(
    private val followTrailRepository: FollowTrailRepository,
    val navigationRepositoryV2: NavigationRepositoryV2,
    val richContentRepository: RichContentRepository,
    private val employeeSettings: EmployeeSettings,
    private val getRichContentPlaceUseCase: GetRichContentPlaceUseCase,
    private val userUnitsUseCase: UserUnitsUseCase,
    private val featureQueryRepository: FeatureQueryRepository,
    private val send: SendAnalyticsEventUseCase,
) : ViewModel() {

    private var trailName: String = ""

    val followTrailState: StateFlow<FollowTrailState> = followTrailRepository.followTrailState

    /**
     * Neither flow replays: an emit with no collector at that moment is dropped, and later
     * collectors never see it.
     */
    private val _navigateToPoint = MutableSharedFlow<NavigateToPoint>()
    val navigateToPoint: SharedFlow<NavigateToPoint> = _navigateToPoint

    private val _showDistanceTooFarDialog = MutableSharedFlow<DisplayDialog>()
    val showDistanceTooFarDialog: SharedFlow<DisplayDialog> = _showDistanceTooFarDialog

    init {
        // Trail filters are turned off while following is active and restored when paused or stopped
        viewModelScope.launch {
            // A StateFlow delivers its current value first, so the state at creation is handled at
            // once, and this collector then runs for the ViewModel's whole lifetime.
            followTrailState.collect {
                when (it.currentState) {
                    FollowTrailActiveState.ACTIVE -> filterTrailsOff()
                    FollowTrailActiveState.PAUSED -> filterTrailsOn()
                    FollowTrailActiveState.INACTIVE -> filterTrailsOn()
                    // These states leave the map filter as it is.
                    FollowTrailActiveState.NONE,
                    FollowTrailActiveState.REQUESTED,
                    FollowTrailActiveState.STARTED,
                    -> Unit
                }
            }
        }
    }

    fun isFollowingTrail() = followTrailRepository.isFollowingTrail()

    /**
     * A query with a rich content item takes the asynchronous place lookup. Any other query, or a
     * null one, uses its own coordinates straight away.
     */
    fun fetchAndCalculateDistanceToTrail(
        featureQuery: FeatureQuery?,
    ) {
        if (featureQuery?.getRichContentItem() != null) {
            handleRichContent(
                featureQuery = featureQuery,
            )
        } else {
            calculateDistanceToTrail(featureQuery?.getCoordinates() ?: emptyList())
        }
    }

    private fun handleRichContent(
        featureQuery: FeatureQuery,
    ) {
        viewModelScope.launch {
            // first() takes only the place emitted now, suspending until the use case emits one.
            val currentPlace: RichContentPlace? = getRichContentPlaceUseCase().first()

            // True when there is no place, or its geobuf is null or empty; the query's own
            // coordinates are then used.
            if (currentPlace?.geobuf.isNullOrEmpty()) {
                calculateDistanceToTrail(featureQuery.getCoordinates())
            } else {
                val points = currentPlace?.geobuf?.getGeometryPoints()
                val pointsList = (points ?: emptyList()).toPointList()
                calculateDistanceToTrail(pointsList)
            }
        }
    }

    private fun calculateDistanceToTrail(
        trailPoints: List<Point>,
    ) {
        // Without a known location nothing happens: no dialog is shown and following does not
        // start.
        val location = navigationRepositoryV2.currentLocation ?: return
        // The snap point is the closest point on the line through the trail points.
        // Location.distanceTo then gives the straight-line distance in meters, for example 2000
        // for a trail two kilometers away.
        val snapPoint = trailPoints.getClosestPointOnLine(location.toPoint())
        val meterDistance = location.distanceTo(snapPoint.toLocation())
        // is it within a mile?
        if (meterDistance > 1609f) {
            // At 2000 m the dialog is shown; at 1500 m following starts without asking.
            buildAndShowDialog(
                meterDistance = meterDistance,
                location = location,
                firstPoint = trailPoints.first(),
                lastPoint = trailPoints.last(),
            )
        } else {
            launchFollowTrail()
        }
    }

    private fun buildAndShowDialog(
        meterDistance: Float,
        location: Location,
        firstPoint: Point,
        lastPoint: Point,
    ) {
        viewModelScope.launch {
            // The meter value is converted to the user's units before formatting, so the title
            // carries that unit's label together with the formatted number.
            val distance = Distance(meterDistance, DistanceUnit.METER)
                .convertTo(userUnitsUseCase())
                .getDistanceMajor()
            val formatted = distance.getFormattedDistanceMajor(2)

            showDistanceTooFarDialog(
                DisplayDialog(
                    titleText = StringWrapperAsArg(
                        R.string.follow_too_far_title,
                        StringResourceLabel(
                            labelRes = distance.unit.labelResource,
                            newFormat = formatted.distance,
                        ),
                    ),
                    messageText = asStringWrapper(R.string.follow_too_far_trail_message),
                    confirmText = asStringWrapper(R.string.follow_too_far_positive),
                    dismissText = asStringWrapper(R.string.follow_too_far_negative),
                    onConfirmCallback = {
                        sendNavigationRequestedEvent()
                        fetchStartingPointForNav(location, firstPoint, lastPoint)
                    },
                    onDismissCallback = {},
                ),
            )
        }
    }

    private fun fetchStartingPointForNav(
        location: Location,
        firstPoint: Point,
        lastPoint: Point,
    ) {
        viewModelScope.launch {
            // Both routes are passenger-car routes from the current location, fetched one after
            // the other in this coroutine. For example, with 5000 to the first point and 3200 to
            // the last, the last point is chosen.
            val frontRoute = navigationRepositoryV2.fetchRoute(location.toONXPoint(), listOf(firstPoint.toONXPoint()), ActivityType.PASSENGER_CAR)
            val frontRouteDistance = frontRoute?.distance ?: Double.MAX_VALUE
            val backRoute = navigationRepositoryV2.fetchRoute(location.toONXPoint(), listOf(lastPoint.toONXPoint()), ActivityType.PASSENGER_CAR)
            val backRouteDistance = backRoute?.distance ?: Double.MAX_VALUE
            // A failed fetch counts as the largest distance, so the other end wins unless both
            // fail. Ties, including both failing, pick the last point.
            val closestPoint = when {
                frontRouteDistance < backRouteDistance -> firstPoint
                else -> lastPoint
            }
            // The destination is emitted through navigateToPoint; this ViewModel does not start
            // following here.
            startNavigation(closestPoint)
        }
    }

    private fun startNavigation(
        navToPoint: Point,
    ) {
        viewModelScope.launch {
            _navigateToPoint.emit(
                NavigateToPoint(
                    destinationType = DestinationType.SINGLE_DESTINATION,
                    pushPoint = navToPoint.toONXPoint(),
                    title = trailName,
                    origin = NavigateToOrigin.QUERY_CARD_FOLLOW,
                ),
            )
        }
    }

    private fun showDistanceTooFarDialog(
        displayDialog: DisplayDialog,
    ) {
        viewModelScope.launch {
            _showDistanceTooFarDialog.emit(
                displayDialog,
            )
        }
    }

    /**
     * The repository's state change then reaches the init collector, which handles the filters.
     */
    private fun launchFollowTrail() {
        viewModelScope.launch {
            followTrailRepository.startFollowTrail()
        }
    }

    fun activateFollowTrail() {
        followTrailRepository.activateFollowTrail()
    }

    /**
     * Does nothing unless a trail is already being followed. True resumes through
     * activateFollowTrail, and false pauses, which brings the filters back.
     */
    fun maybeActivateFollowTrail(
        shouldActivate: Boolean,
    ) {
        if (isFollowingTrail()) {
            when (shouldActivate) {
                true -> followTrailRepository.activateFollowTrail()
                false -> followTrailRepository.pauseFollowTrail()
            }
        }
    }

    private fun filterTrailsOff() {
        viewModelScope.launch {
            // With no filter config loaded, nothing is saved and filterConfigBeforeFollow is left
            // unset.
            val config = richContentRepository.mapModeFilterConfig.value ?: return@launch
            // Every available activity moves to otherActivityTypes and none stay selected. The
            // user's filter is kept for filterTrailsOn to put back; a repeated ACTIVE keeps the
            // first one.
            if (followTrailRepository.filterConfigBeforeFollow == null) followTrailRepository.filterConfigBeforeFollow = config
            richContentRepository.saveCurrentMapMode(
                config.copy(
                    activityTypes = emptyList(),
                    otherActivityTypes = config.mapMode.availableActivities(),
                ),
            )
        }
    }

    private fun filterTrailsOn() {
        // NonCancellable replaces the scope's job as parent, so the restore still runs if
        // viewModelScope is cancelled, for example while the ViewModel is being cleared.
        viewModelScope.launch(NonCancellable) {
            val config = richContentRepository.mapModeFilterConfig.value ?: return@launch
            // Only a filter that following turned off is put back: the user's own, or every
            // activity of a mode changed since.
            val before = followTrailRepository.filterConfigBeforeFollow ?: return@launch
            // Cleared before saving, so a second PAUSED or INACTIVE finds null and returns. For
            // ACTIVE, then PAUSED, then INACTIVE, the filter is restored only once.
            followTrailRepository.filterConfigBeforeFollow = null
            // If the mode was A before following and is still A, the user's own selection comes
            // back. If it is now B, every activity of B is selected and none are left in
            // otherActivityTypes.
            val sameMode = before.mapMode == config.mapMode
            richContentRepository.saveCurrentMapMode(
                config.copy(
                    activityTypes = if (sameMode) before.activityTypes else config.mapMode.availableActivities(),
                    otherActivityTypes = if (sameMode) before.otherActivityTypes else emptyList(),
                ),
            )
        }
    }

    private fun sendNavigationRequestedEvent() {
        // Only the first vector layer is reported, and any missing value is sent as an empty
        // string. richContent is true when the lowercased layer name contains "routes". latLong is
        // written as "latitude, longitude".
        val layers = featureQueryRepository.vectorLayerInfos.value
        val layerInfo = layers?.firstOrNull()
        val featureQueryBasics = featureQueryRepository.featureQueryBasics.value
        send(
            AnalyticsEvent.NavigationRequested(
                origin = NavigateToOrigin.QUERY_CARD_FOLLOW.type,
                firstResultName = layerInfo?.attributes?.firstOrNull()?.displayValue ?: "",
                firstResultType = layerInfo?.subtitle ?: "",
                richContent = layerInfo?.displayName?.lowercase()?.contains("routes") == true,
                latLong = featureQueryBasics?.queriedPoint?.let { "${it.latitude}, ${it.longitude}" } ?: "",
                orientation = if (followTrailState.value.isLandscape) "landscape" else "portrait",
            ),
        )
    }
}
