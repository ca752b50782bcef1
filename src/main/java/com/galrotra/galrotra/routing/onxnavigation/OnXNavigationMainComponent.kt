/*
 * Connects the navigation repository's flows to the main activity's map for in-app turn-by-turn
 * navigation. Creating the component immediately starts collectors on the given scope. These cover
 * external and internal navigation requests, routing sessions, dialog intents, driving mode and
 * re-preview events. They also redraw path markers whenever the requested point or the routed
 * session changes. Route previews are framed by centerMapOnNavRoutes, which takes its box from
 * generatePreviewBoundingBox, merging route bounds with destination points. External navigation is
 * handed to another app through an intent, with an unavailable dialog when none can handle it.
 */
package com.galrotra.galrotra.routing.onxnavigation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.location.Location
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.getMeasuredEnvelopeAroundPoint
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.geometry.utils.toONXPolygon
import com.galrotra.map.CameraPitch
import com.galrotra.map.CompassMargins
import com.galrotra.map.MapViewMode
import com.galrotra.map.NavigateToPoint
import com.galrotra.map.NavigationPathPoints
import com.galrotra.map.ONXCameraPadding
import com.galrotra.map.ONXCameraPosition
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.drivingmode.data.state.DrivingModeState
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.map.mapboxnext.plugins.MbMapLifecycle
import com.galrotra.galrotra.navigation.routing.data.v2.RoutingSessionV2
import com.galrotra.galrotra.navigation.routing.data.v2.TbtSource
import com.galrotra.galrotra.navigation.routing.repositories.v2.NavigationRepositoryV2
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.NavigationDialogsViewModel
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui.OnXNavigationFragment
import com.galrotra.galrotra.utils.hideKeyboard
import com.galrotra.galrotra.utils.loadLocationPermissionFragment
import com.galrotra.routing.domain.model.Route
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import timber.log.Timber

class OnXNavigationMainComponent(
    internal val mainActivity: MainActivity,
    private val mapGetter: () -> ONXGenericMap?,
    internal val navigationRepositoryV2: NavigationRepositoryV2,
    private val navigationDialogsVM: NavigationDialogsViewModel,
    internal val mapViewModel: MapViewModel,
    internal val requestNavigationUseCase: RequestNavigationUseCase,
    internal val send: SendAnalyticsEventUseCase,
    internal val scope: CoroutineScope
) {
    /**
     * Re-read from mapGetter on every access, so callers must expect null at any time.
     */
    internal val mapView: ONXGenericMap? get() = mapGetter()

    /**
     * Kotlin runs init blocks and property initialisers in declaration order, so this runs before
     * googleSettingsIntent and packageManager below are assigned.
     */
    init {
        setupObservers()
        // Restoring a session that already exists waits for the map, since it draws markers
        // through the map's navigation plugin.
        if (requestNavigationUseCase.userHasAccessToONXNavigation) {
            mainActivity.mainBinding?.mapView?.mapLifecycle?.doWhenMapReady {
                checkForExistingNavRoute()
            }
        }
    }

    /**
     * App-details settings page for the Google Maps package. In externalNavObserver it is only
     * queried to test whether that package is installed.
     */
    internal val googleSettingsIntent =
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:com.google.android.apps.maps")
        )
    private val packageManager = mainActivity.baseContext.packageManager

    fun setupObservers() {
        // Loaded before the collectors start, since the internal navigation collector runs its
        // work through this fragment.
        mainActivity.loadLocationPermissionFragment()

        // Each collector gets its own coroutine because collect suspends for as long as the flow
        // runs, so later collects in the same coroutine would never start.
        scope.launch {
            navigationRepositoryV2.requestedExternalNavigationPoint.collect(
                RequestedExternalNavigationPointCollector(this@OnXNavigationMainComponent)
            )
        }

        scope.launch {
            navigationRepositoryV2.requestedInternalNavigationPoint.collect(
                InternalNavigationPointCollector(this@OnXNavigationMainComponent)
            )
        }

        // Only an MbMapLifecycle gets the map-ready navigation setup. Any other lifecycle, or
        // none, skips it.
        when (val lifecycle = mainActivity.mainBinding?.mapView?.mapLifecycle) {
            is MbMapLifecycle -> {
                lifecycle.doWhenMapReady {
                    scope.launch {
                        mapReadyNavigation(this@OnXNavigationMainComponent)
                    }
                }
            }

            else -> {}
        }

        scope.launch {
            combine(
                navigationRepositoryV2.requestedInternalNavigationPoint,
                navigationRepositoryV2.routingSessionV2
            ) { point, v ->
                val realPoint = point?.destinationsOrdered()?.lastOrNull()?.point ?: return@combine
                val currentAlternativeRoute = v.data ?: return@combine
                // The routed end, taken from the last waypoint of the last leg, which can differ
                // from the requested destination.
                val lastEndpoint =
                    currentAlternativeRoute.route.legs.lastOrNull()?.waypoints?.lastOrNull()
                        ?.toLocation()?.toONXPoint()
                // Example: destinations A, B, C and a route ending at C2 give markers [A, B, C2].
                // The !! cannot throw here because realPoint was taken from the same non-null
                // list.
                val endPoints = point.destinationsOrdered()!!.mapNotNull {
                    it.point
                }.dropLast(1) + listOfNotNull(lastEndpoint)

                mainActivity.mainBinding?.mapView?.navigationPlugin?.updateNavigationPathMarkers(
                    NavigationPathPoints(
                        realPoint, endPoints
                    )
                )
            }.collect(CombinedRoutingCollector)
        }

        scope.launch {
            navigationRepositoryV2.routingSessionV2.collect(
                RoutingSessionCollector(this@OnXNavigationMainComponent)
            )
        }

        scope.launch {
            navigationDialogsVM.launchIntent.collect(LaunchIntentCollector(this@OnXNavigationMainComponent))
        }

        scope.launch {
            navigationRepositoryV2.drivingModeState.collect(DrivingModeCollector(this@OnXNavigationMainComponent))
        }

        scope.launch {
            navigationRepositoryV2.rePreviewEventIsActiveNav.collect(
                RePreviewEventCollector(this@OnXNavigationMainComponent)
            )
        }
    }

    /**
     * Landscape with any requested point takes precedence. Otherwise more than one destination
     * adds the gap dimension to the height. For example, portrait with three destinations gives
     * compass_margin_height plus compass_margin_height_gap, with no right margin passed. A null
     * request counts as zero destinations.
     */
    internal fun calculateCompassMargins(navigateToPoint: NavigateToPoint?): CompassMargins {
        val resources = mainActivity.resources
        val routeWaypointCount = navigateToPoint?.destinationPoints?.size ?: 0
        // in landscape with a requested navigation point, use the turn by turn preview margins
        return if (mainActivity.applicationContext.resources.configuration.orientation ==
            Configuration.ORIENTATION_LANDSCAPE && navigateToPoint != null
        ) {
            CompassMargins(
                height = resources.getDimension(R.dimen.compass_margin_height_turn_by_turn_preview),
                right = resources.getDimension(R.dimen.compass_margin_right_turn_by_turn_preview)
            )
        } else if (routeWaypointCount > 1) {
            // we have a multi line stop route
            CompassMargins(
                height = resources.getDimension(R.dimen.compass_margin_height) +
                        resources.getDimension(R.dimen.compass_margin_height_gap)
            )
        } else {
            CompassMargins(
                height = resources.getDimension(R.dimen.compass_margin_height),
                right = resources.getDimension(R.dimen.compass_margin_right)
            )
        }
    }

    /**
     * Does nothing without access or route data. During active navigation it replays the driving
     * mode so the camera is repositioned. In preview it reframes the current route.
     */
    fun maybeRefreshTBTCameraControl() {
        if (requestNavigationUseCase.userHasAccessToONXNavigation) {
            val routingSession = navigationRepositoryV2.routingSessionV2.value
            val currentRoute = routingSession.data ?: return
            if (routingSession.navigationActive) {
                val lastState = navigationRepositoryV2.drivingModeState.value ?: return
                // Passing through NONE before restoring lastState turns a repeat of the same state
                // into two changes, so DrivingModeCollector positions the camera again.
                navigationRepositoryV2.updateDrivingModeState(DrivingModeState.NONE)
                navigationRepositoryV2.updateDrivingModeState(lastState)
            } else {
                centerMapOnNavRoutes(listOf(currentRoute.route))
            }
        }
    }

    /**
     * Redraws path markers for a session that was already active when this component was created,
     * using the same marker calculation as the combine in setupObservers.
     */
    private fun checkForExistingNavRoute() {
        if (navigationRepositoryV2.routingSessionV2.value.navigationActive) {
            scope.launch {
                val routingData = navigationRepositoryV2.routingSessionV2.value.data ?: return@launch
                val realPoint =
                    navigationRepositoryV2.requestedInternalNavigationPoint.value?.destinationsOrdered()?.lastOrNull()?.point
                        ?: return@launch
                val endPoints = navigationRepositoryV2.requestedInternalNavigationPoint.value?.destinationsOrdered()
                    ?: return@launch

                // Despite its name, lastEndpoint holds the whole marker list: every requested
                // destination but the last, followed by the routed end point.
                val lastEndpoint = endPoints.mapNotNull {
                    it.point
                }.dropLast(1) + listOfNotNull(
                    routingData.route.legs.lastOrNull()?.waypoints?.lastOrNull()?.toLocation()
                        ?.toONXPoint()
                )

                mainActivity.mainBinding?.mapView?.navigationPlugin?.updateNavigationPathMarkers(
                    NavigationPathPoints(
                        realPoint, lastEndpoint
                    )
                )
            }
        }
    }

    /**
     * A missing handler is only logged, so callers get no signal that the launch failed.
     */
    internal fun launchGenericIntent(intent: Intent) {
        try {
            mainActivity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.e("error while launching intent $intent, error: $e")
        }
    }

    /** create an intent to start a google maps external navigation for [location] */
    private fun getExternalNavigationIntent(location: ONXPoint): Intent {
        return Intent(
            Intent.ACTION_VIEW,
            Uri.parse("google.navigation:q=${location.latitude},${location.longitude}")
        )
    }

    /**
     * Only the first point is used for the external app. The request is reset at the end in every
     * case, even when that point has no coordinates.
     */
    internal fun externalNavObserver(navigateToPoint: NavigateToPoint) {
        mainActivity.hideKeyboard()
        navigateToPoint.firstPoint().point?.let { point ->
            val navigationIntent = getExternalNavigationIntent(point)
            val unsafeIntent =
                packageManager.queryIntentActivities(navigationIntent, 0)
            // A non-empty list means some installed app can handle the google.navigation URI.
            if (unsafeIntent.isNotEmpty()) {
                send.invoke(
                    AnalyticsEvent.ExternalNavigationLaunched(
                        navigateToPoint.origin.type, navigateToPoint.destinationAnalyticsTypeName
                    )
                )
                launchGenericIntent(navigationIntent)
            } else {
                // The dialog is told whether Google Maps is installed at all, since its settings
                // page only resolves when the package exists.
                val hasGoogleMaps = packageManager.queryIntentActivities(
                    googleSettingsIntent,
                    0
                ).isNotEmpty()

                navigationDialogsVM.showNavUnavailableDialog(
                    hasGoogleMaps
                )
            }
        }
        navigationRepositoryV2.requestExternalNavigateToPoint(null) // reset value of the var to null for the next request for external nav
    }

    /**
     * Draws the session's route and decides whether navigation markups are shown. There are three
     * cases: no route ends turn-by-turn and shows them; a new session opens a preview and hides
     * them; otherwise they follow navigationActive. The failure toast does not depend on the map
     * being present.
     */
    internal fun routingSessionObserver(
        routingSession: RoutingSessionV2
    ) {
        if (requestNavigationUseCase.userHasAccessToONXNavigation) {
            val alternativeRoute = routingSession.data
            // update navigation path
            mainActivity.mainBinding?.mapView?.let { map ->
                scope.launch {
                    map.navigationPlugin.updateNavigationRoute(
                        alternativeRoute?.route?.let { listOf(it) } ?: listOf()
                    )

                    val navPreviewActivityVisibility = if (alternativeRoute == null) {
                        // end TBT state
                        mainActivity.resetToolbar(shouldResetFilters = true)
                        true
                    } else if (navigationRepositoryV2.isNewSession) {
                        // navigation preview
                        // only refresh if this is a new session to show preview
                        val tbtSource = routingSession.sessionInfo?.source
                        // Android Auto sessions open the navigation fragment on the phone and mark
                        // only the end of the first leg. legs[0] and lastIndex need at least one
                        // leg holding at least one waypoint.
                        val endPoints = if (tbtSource == TbtSource.ANDROID_AUTO) {
                            mainActivity.showFragment(
                                OnXNavigationFragment.newInstance()
                            )
                            // update mapView to demo line only to destination
                            val lastLeg = alternativeRoute.route.legs[0].waypoints
                            val endLocation = lastLeg[lastLeg.lastIndex].toLocation()
                            scope.launch {
                                mainActivity.mainBinding?.mapView?.navigationPlugin?.updateNavigationPathMarkers(
                                    NavigationPathPoints(
                                        endLocation.toONXPoint(), listOf(endLocation.toONXPoint())
                                    )
                                )
                            }
                            listOf(endLocation)
                        } else {
                            null
                        }

                        // The preview is framed only while navigation is inactive, so an active
                        // session keeps its driving-mode camera.
                        if (navigationRepositoryV2.navigationActive.value.not()) {
                            centerMapOnNavRoutes(
                                listOf(alternativeRoute.route),
                                endPointsForAA = endPoints
                            )
                        }

                        false
                    } else {
                        routingSession.navigationActive
                    }

                    mapViewModel.setShowMarkupsForNavigation(navPreviewActivityVisibility)
                }
            }
            // failed route fetch
            if (routingSession.fetchFailed == true) {
                Toast.makeText(
                    mainActivity.baseContext,
                    "Unable to get route for navigation, please try again",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Calculates predefined padding based on if TBT is active or not
     */
    private fun centerMapOnNavRoutes(
        routes: List<Route>, endPointsForAA: List<Location>? = null, activeTBT: Boolean = false
    ) {
        // A null box (no routes, no destinations, or malformed bounds) leaves the camera
        // untouched.
        val routeEnvelope = generatePreviewBoundingBox(routes, endPointsForAA)
        if (routeEnvelope != null) {
            val startPoint = routeEnvelope.center
            // A minimum viewport around the route's center. Whichever of it and the route box
            // covers more area is framed, so a very short route is not zoomed in tightly.
            val minViewPort = getMeasuredEnvelopeAroundPoint(startPoint, 0.1, 1.0)

            val areaRouteBB = routeEnvelope.toONXPolygon().areaInSquareMeters
            val areaMinVP = minViewPort.toONXPolygon().areaInSquareMeters

            // check if map is already in 3d. If it is, lock the 3d angle in place
            val cameraPitch =
                if (mapViewModel.terrain3d.value) CameraPitch.INITIAL_3D.angle else null
            // FREE mode is set before the camera request, so no follow mode pulls the camera back.
            mapViewModel.setMapViewMode(MapViewMode.FREE)

            val boundsToSet = if (areaMinVP > areaRouteBB) {
                minViewPort
            } else {
                routeEnvelope
            }

            // The active turn-by-turn padding applies only when activeTBT is passed as true.
            val padding = if (activeTBT) ACTIVE_TBT_PREVIEW_PADDING else DEFAULT_PREVIEW_PADDING
            mapViewModel.requestCameraPosition(
                ONXCameraPosition.Bounds(
                    bounds = boundsToSet, pitchAngle = cameraPitch, padding = padding
                ),
                shouldUpdateAfterDelay = true,
            )
        }
    }

    /**
     * Creates a bounding box around the routes and the destination points, or the
     * optional [endPointForAA] locations when given
     */
    fun generatePreviewBoundingBox(
        routes: List<Route>, endPointForAA: List<Location>?
    ): ONXEnvelope? {
        // No routes gives null, before any destination lookup.
        if (routes.isEmpty()) {
            return null
        }

        return try {
            // Locations passed in replace the requested destinations, so Android Auto previews
            // frame only the route's end.
            val destPointsList = endPointForAA?.map {
                it.toONXPoint()
            } ?: navigationRepositoryV2.requestedInternalNavigationPoint.value?.destinationsOrdered()?.mapNotNull {
                it.point
            }

            // An empty list gives null too, as maxOf and minOf throw NoSuchElementException on it.
            if (!destPointsList.isNullOrEmpty()) {
                // Each route's bounds are read as [[minLon, minLat], [maxLon, maxLat]]. Example:
                // bounds [[-105, 39], [-104, 40]] and one destination at lat 40.5, lon -104.5 give
                // the envelope (39, -105) to (40.5, -104).
                val routesMaxLatitude = routes.maxOf {
                    it.bounds[1][1]
                }
                val routesMinLatitude = routes.minOf {
                    it.bounds[0][1]
                }
                val routesMinLongitude = routes.minOf {
                    it.bounds[0][0]
                }
                val routesMaxLongitude = routes.maxOf {
                    it.bounds[1][0]
                }
                val endPointsMaxLatitude = destPointsList.maxOf {
                    it.latitude
                }
                val endPointsMinLatitude = destPointsList.minOf {
                    it.latitude
                }
                val endPointsMinLongitude = destPointsList.minOf {
                    it.longitude
                }
                val endPointsMaxLongitude = destPointsList.maxOf {
                    it.longitude
                }

                val maxLatitude = maxOf(routesMaxLatitude, endPointsMaxLatitude)
                val minLatitude = minOf(routesMinLatitude, endPointsMinLatitude)
                val minLongitude = minOf(routesMinLongitude, endPointsMinLongitude)
                val maxLongitude = maxOf(routesMaxLongitude, endPointsMaxLongitude)

                // ONXPoint takes latitude first, then longitude, for both corners.
                ONXEnvelope(ONXPoint(minLatitude, minLongitude), ONXPoint(maxLatitude, maxLongitude))
            } else {
                null
            }
        } catch (e: IndexOutOfBoundsException) {
            Timber.e("out of bounds error creating TBT preview bounding box $e")
            null
        }
    }

    companion object {
        /**
         * Camera padding passed with the preview bounds. The active variant is used only when
         * activeTBT is true.
         */
        private val DEFAULT_PREVIEW_PADDING = ONXCameraPadding.defaultWithAdjustment(0.15, 0.25, 0.1, 0.1)
        private val ACTIVE_TBT_PREVIEW_PADDING = ONXCameraPadding.defaultWithAdjustment(0.2, 0.15, 0.1, 0.1)
    }
}
