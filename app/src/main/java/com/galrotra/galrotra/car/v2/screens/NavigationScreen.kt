/*
 * Runs the main Android Auto map screen. When the screen is created it installs the Mapbox car map
 * with the camera and layer observers, checks location permission, and starts collectors that run
 * only while the screen is started. Those collectors react to repository flows for auto drive, the
 * routing session, navigation state and preferences: they move the camera, push the route preview,
 * clear navigation and call invalidate. onGetTemplate then reads the current repository values to
 * build a NavigationTemplate, adding trip details only while navigation is active.
 */
package com.galrotra.galrotra.car.v2.screens

import androidx.car.app.Screen
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarColor
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.car.app.navigation.model.Trip
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.mapbox.maps.extension.androidauto.mapboxMapInstaller
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.geometry.toPoint
import com.galrotra.galrotra.car.v2.CarNavigationListener
import com.galrotra.galrotra.car.v2.data.CarNavigationRepository
import com.galrotra.galrotra.car.v2.data.CarPreferencesRepository
import com.galrotra.galrotra.car.v2.data.search.CarNavigationDestination
import com.galrotra.galrotra.car.v2.debug.AACameraToggleFollowSources
import com.galrotra.galrotra.car.v2.domain.PermissionsUseCase
import com.galrotra.galrotra.car.v2.mapbox.observers.LMSLayerControllerObserver
import com.galrotra.galrotra.car.v2.mapbox.observers.LayerControllerObserver
import com.galrotra.galrotra.car.v2.screens.builders.NavigationBuilder
import com.galrotra.galrotra.car.v2.session.onxcarcontext.ONXCarContext
import com.galrotra.galrotra.layers.lms.LmsClient
import com.galrotra.galrotra.navigation.routing.data.v2.RoutingSessionV2
import com.galrotra.galrotra.navigation.routing.data.v2.TbtSource

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The three dispatcher parameters are not kept as fields; they are only passed to the layer
 * observers built below. The legacy controller takes its main dispatcher from onXCarContext, while
 * the LMS observer gets the mainDispatcher parameter.
 */
class NavigationScreen(private val onXCarContext: ONXCarContext,
                       private val carNavigationRepository: CarNavigationRepository,
                       private val carPreferencesRepository: CarPreferencesRepository,
                       private val carNavigationListener: CarNavigationListener,
                       private val lmsClient: LmsClient,
                       defaultDispatcher: CoroutineDispatcher,
                       ioDispatcher: CoroutineDispatcher,
                       mainDispatcher: CoroutineDispatcher,
                       private val sendAnalyticsEvent: SendAnalyticsEventUseCase) :
    Screen(onXCarContext.carContext) {

    /**
     * Scoped to the screen lifecycle's coroutineScope. The preferences collector in screenSetup
     * also calls it to change the basemap.
     */
    private val legacyLayerController = LayerControllerObserver(lifecycle.coroutineScope,
        onXCarContext.layerProviderImpl,
        lmsClient,
        onXCarContext.mainDispatcher,
        defaultDispatcher,
        carPreferencesRepository)
    /**
     * It is handed to the map installer's onCreated together with the legacy controller, so both
     * observe the same map.
     */
    private val lmsLayerControllerObserver =
        LMSLayerControllerObserver(lifecycle.coroutineScope, ioDispatcher, mainDispatcher, lmsClient)

    /**
     * Runs on every lifecycle event but acts only on the ON_CREATE event; every other
     * event is ignored.
     */
    private val lifecycleObserver: LifecycleEventObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // A Screen lifecycle reaches ON_CREATE once, so map installation and the
                // collectors below are set up a single time per screen instance.
                screenSetup()
            }

            else -> {
            }
        }
    }

    init {
        // The observer is registered in init, before the lifecycle leaves INITIALIZED, so the
        // ON_CREATE event is delivered to it.
        lifecycle.addObserver(lifecycleObserver)
    }

    private fun screenSetup() {
        sendAnalyticsEvent(AnalyticsEvent.UserPropertyEvent("in_dash_detected", listOf("true")))
        // onCreated registers the camera observer and both layer observers on the car map, and
        // gestureHandler attaches the car context's gesture handling.
        mapboxMapInstaller(onXCarContext.mapboxCarMap)
            .onCreated(onXCarContext.carCameraObserver, legacyLayerController, lmsLayerControllerObserver)
            .gestureHandler(onXCarContext.getOnXGestureHandler())
            .install()
        observeCameraCenteredOnLocation()
        // The jump to the current location runs only inside the permission-check callback.
        PermissionsUseCase(onXCarContext).checkForLocationPermissionScreenBeforeRunning {
            onXCarContext.updateToCurrentLocation() // We do this here so users are prompted before any location is displayed
        }

        // Auto Drive Lifecycle Binding
        lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the screen stops and starts it again
            // on STARTED, so each flow is re-collected after every restart.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                carNavigationRepository.autoDriveEnabled.collect { isDriving ->
                    if (isDriving) {
                        onXCarContext.carCameraObserver.setAutoDriveLocationProvider()
                        toggleFollowCameraEnabled()
                    }
                }
            }
        }

        // Routing Session Lifecycle Binding
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                carNavigationRepository.routingSession.collect { routingSessionV2 ->
                    // Behavior for phone navigation:
                    // - Push Route Preview screen if not actively navigating or receiving guidance.
                    if (routingSessionV2.sessionInfo?.source == TbtSource.PHONE
                            && !routingSessionV2.navigationActive
                            && !routingSessionV2.hasStarted
                    ) {
                        // The destination is the last waypoint of the first leg. With waypoints
                        // [A, B, C], C is used. If data, route or waypoints is null, the point is
                        // null. The address falls back to an empty string when destinationLocation
                        // is null.
                        onXCarContext.pushToRoutePreviewScreen(searchResult = CarNavigationDestination.fromPhone(point = routingSessionV2.data?.route?.legs?.get(0)?.waypoints?.let { it[it.lastIndex] }?.toLocation()?.toPoint(),
                            address = carNavigationRepository.destinationLocation ?: "",
                            title = carNavigationRepository.destinationName), pushedByPhone = true)
                    }

                    // if sessionInfo is null and navigationActive is false !hasStarted then set false for safety
                    if (!routingSessionV2.navigationActive && !routingSessionV2.hasStarted && routingSessionV2.sessionInfo == null) {
                        carNavigationRepository.setNavigationActive(active = false, friendlyIdUpdated = false)
                    }

                    // if hasArrived then end navigation after 8 seconds
                    if (routingSessionV2.hasArrived) {
                        // This coroutine is launched in lifecycleScope, not in the repeat block,
                        // so a stop does not cancel it. Each emission with hasArrived true starts
                        // its own 8000 ms timer.
                        lifecycleScope.launch {
                            delay(8000)
                            carNavigationRepository.setNavigationActive(active = false, friendlyIdUpdated = true)
                        }
                    }
                    // invalidate makes the host call onGetTemplate again, which reads the latest
                    // routingSession and navigationActive values.
                    invalidate()
                }
            }
        }

        // Navigation State Lifecycle Binding
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // True clears the route preview focus and sets follow with the navigation source.
                // False sets follow with the follow source, and the listener is told the same
                // flag.
                carNavigationRepository.navigationActive.collect { isActive ->
                    toggleFollowCameraEnabled(isActive)
                    carNavigationListener.isNavigating(isActive)
                }
            }
        }

        // Preferences Lifecycle Binding
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                carPreferencesRepository.preferences.collect { preferences ->
                    withContext(Dispatchers.Main) {
                        onXCarContext.carCameraObserver.togglePitch(preferences.mapView)

                        // Only the legacy layer controller changes the basemap; skipped when LMS is enabled
                        if (!lmsClient.androidAutoEnabled) {
                            legacyLayerController.updateBasemap(preferences.mapType)
                        }
                        invalidate()
                    }
                }
            }
        }
    }

    private fun observeCameraCenteredOnLocation() {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The camera observer is given lifecycleScope and is called again each time the
                // screen resumes.
                onXCarContext.carCameraObserver.cameraCenteredOnLocation(lifecycleScope)
            }
        }
    }

    /**
     * Return NavigationTemplate, with navigation info while navigating, plus the action strip
     * and the map action strip.
     */
    override fun onGetTemplate(): Template {
        val navTemplateBuilder = NavigationTemplate.Builder()

        // It reads snapshots of the state flows, so the template matches the values current at the
        // time of the call.
        if (carNavigationRepository.navigationActive.value) {
            setNavigationInfo(navTemplateBuilder, carNavigationRepository.routingSession.value)
        }

        navTemplateBuilder.setActionStrip(buildActionStrip())
        navTemplateBuilder.setMapActionStrip(NavigationBuilder.buildMapActionStrip(onXCarContext, onXCarContext.carCameraObserver))
        return navTemplateBuilder.build()
    }

    /**
     * While navigating, the strip's action callback triggers invalidate to rebuild this template.
     * Otherwise the default strip is built with the analytics use case.
     */
    private fun buildActionStrip(): ActionStrip = if (carNavigationRepository.navigationActive.value) {
        NavigationBuilder.buildNavigationActionStrip(onXCarContext) { invalidate() }
    } else {
        NavigationBuilder.buildDefaultActionStrip(onXCarContext, sendAnalyticsEvent)
    }

    private fun setNavigationInfo(navTemplateBuilder: NavigationTemplate.Builder, routingSessionV2: RoutingSessionV2) {
        val tripData = routingSessionV2.getTripData(onXCarContext.carContext)
        // The first destination point's name of the requested internal navigation point is used.
        // If there is no request, no point or no name, it is "Destination".
        val name = carNavigationRepository.requestedInternalNavigationPoint.value
            ?.destinationPoints?.firstOrNull()?.name
            ?: "Destination"
        // The arrived message replaces the trip details, so no travel estimate or background color
        // is set in this case.
        if (routingSessionV2.hasArrived) {
            navTemplateBuilder.setNavigationInfo(NavigationBuilder.buildArrivedMessage(name, onXCarContext))
        } else {
            // When tripData has no trip, no navigation info is set. The template still gets both
            // action strips.
            tripData.trip?.let { trip ->
                navTemplateBuilder.apply {
                    setNavigationInfo(NavigationBuilder.getNavigationInfo(trip, routingSessionV2))
                    // The remaining miles and seconds come from the same getTripData call that
                    // supplied the trip.
                    setDestinationTravelEstimate(NavigationBuilder.getTravelEstimate(
                        tripData.remainingMiles, tripData.timeRemainingInSeconds
                    ))
                    setBackgroundColor(CarColor.GREEN)
                }
            }
        }
    }

    /**
     * Defaults to true so the auto-drive collector can call it without an argument. In both
     * branches follow stays enabled, and only isNavigating and the source differ.
     */
    private fun toggleFollowCameraEnabled(navigating: Boolean = true) {
        if (navigating) {
            // An empty list removes any route preview focus before follow is turned on for
            // navigation. The non-navigating branch leaves the preview focus unchanged.
            onXCarContext.carCameraObserver.setRoutesPreviewFocus(listOf())
            onXCarContext.carCameraObserver.toggleFollowCameraEnabled(
                followEnabled = true,
                isNavigating = navigating, source = AACameraToggleFollowSources.NAVIGATION_SCREEN_NAV)
        } else {
            onXCarContext.carCameraObserver.toggleFollowCameraEnabled(
                followEnabled = true,
                isNavigating = navigating, source = AACameraToggleFollowSources.NAVIGATION_SCREEN_FOLLOW)
        }
    }

    private companion object
}
