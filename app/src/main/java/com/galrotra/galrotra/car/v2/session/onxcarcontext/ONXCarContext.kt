/*
 * Builds and holds the objects one car session needs, and hands itself to the screens, observers
 * and repositories it creates. The car context comes from a CarContextOwner tied to the given
 * lifecycle. The Mapbox car map is installed with the given observers. A single
 * CarNavigationRepositoryImpl is shared by the camera observer, the navigation and route screens
 * and the navigation helpers. A permissions-status flow is filled once at construction and
 * recomputed in the lifecycle scope on the IO dispatcher whenever the signed-in user or login
 * token emits. The push helpers all end in one private method that pushes onto the car
 * ScreenManager.
 */
package com.galrotra.galrotra.car.v2.session.onxcarcontext

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.ScreenManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope

import com.mapbox.geojson.Point
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.extension.androidauto.MapboxCarMap
import com.mapbox.maps.extension.androidauto.MapboxCarMapSessionInstaller
import com.galrotra.common.geometry.toPoint
import com.galrotra.galrotra.car.v2.CarNavigationListener
import com.galrotra.galrotra.car.v2.data.CarNavigationRepositoryImpl
import com.galrotra.galrotra.car.v2.data.layers.AALayerProviderImpl
import com.galrotra.galrotra.car.v2.data.search.CarNavigationDestination
import com.galrotra.galrotra.car.v2.domain.PermissionsStatus
import com.galrotra.galrotra.car.v2.domain.PermissionsUseCase
import com.galrotra.galrotra.car.v2.mapbox.handlers.ONXGestureHandler
import com.galrotra.galrotra.car.v2.mapbox.observers.CarCameraObserver
import com.galrotra.galrotra.car.v2.mapbox.observers.OnXCarMapObserver
import com.galrotra.galrotra.car.v2.screens.MessageScreen
import com.galrotra.galrotra.car.v2.screens.MyContentPlaceListNavigationScreen
import com.galrotra.galrotra.car.v2.screens.MyContentSearchGridScreen
import com.galrotra.galrotra.car.v2.screens.NavigationScreen
import com.galrotra.galrotra.car.v2.screens.PreferencesScreen
import com.galrotra.galrotra.car.v2.screens.RoutePreviewScreen
import com.galrotra.galrotra.car.v2.screens.SearchScreen
import com.galrotra.galrotra.car.v2.screens.TrailsPlaceListNavigationScreen
import com.galrotra.galrotra.car.v2.utils.CarSearchCategory
import com.galrotra.galrotra.car.v2.utils.CarSearchSubCategory

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

import timber.log.Timber

class ONXCarContext(
    val lifecycle: Lifecycle,
    private val carNavigationListener: CarNavigationListener,
    val dependencyManager: CarDependencyManager,
    onCreatedObservers: List<OnXCarMapObserver>,
    mapboxCarMapSessionInstaller: MapboxCarMapSessionInstaller
) {
    private val carContextOwner = CarContextOwner(lifecycle)
    /**
     * Every read of carContext goes through the onXCarService delegate, which gets its value from
     * carContextOwner.carContext().
     */
    val carContext: CarContext by onXCarService("CarContext") { carContextOwner.carContext() }

    /**
     * Provides onX layer information.
     */
    val layerProviderImpl: AALayerProviderImpl = AALayerProviderImpl(dependencyManager)

    val mainDispatcher: CoroutineDispatcher = dependencyManager.mainDispatcher

    /**
     * The observers are spread into onCreated's vararg before install. The install lambda builds
     * MapInitOptions from carContext.
     */
    val mapboxCarMap: MapboxCarMap = mapboxCarMapSessionInstaller
        .onCreated(*onCreatedObservers.toTypedArray())
        .install { MapInitOptions(carContext) }

    var currentLatLng: String = ""

    /**
     * Passes this, so the repository keeps a reference back to this context. It must stay declared
     * above carCameraObserver and isNavigating. Kotlin runs property initializers in order, so
     * moving it lower would hand them an uninitialized null.
     */
    private val carNavigationRepository = CarNavigationRepositoryImpl(
        this,
        dependencyManager.autoDriveLocationManagerFactory,
        dependencyManager.navigationRepositoryV2,
        dependencyManager.sendAnalyticsEventUseCase
    )

    /**
     * Computed synchronously at construction so collectors see a status before the combined flow
     * below first emits.
     */
    val permissionsStatus = MutableStateFlow(
        PermissionsUseCase(this).getPermissionsStatusExcludingAccount()
    )

    init {
        // Re-evaluate permissions whenever the signed-in user or login token changes
        lifecycle.coroutineScope.launch(dependencyManager.ioDispatcher) {
            // combine waits until both the user flow and the login token flow have emitted, then
            // fires on every later change of either. The pair itself is ignored and only triggers
            // the recompute. collectLatest cancels an unfinished recompute when a newer pair
            // arrives.
            combine(
                dependencyManager.identityClient.currentUser,
                dependencyManager.preferencesDatasource.getLoginTokenFlowable().asFlow(),
            ) { user, loginToken -> user to loginToken }
                .collectLatest {
                    permissionsStatus.value =
                        PermissionsUseCase(this@ONXCarContext).getPermissionsStatusExcludingAccount()
                }
        }
    }

    /**
     * Shares the caller's flow with MessageScreen instead of this class's own permissionsStatus,
     * so the caller decides which status the screen reflects.
     */
    fun pushToMessageScreen(permissionsStatus: MutableStateFlow<PermissionsStatus>) {
        pushToScreen(MessageScreen(this, dependencyManager.ioDispatcher, permissionsStatus))
    }

    val carCameraObserver = CarCameraObserver(
        context = this,
        addLocationPuckUseCase = dependencyManager.addLocationPuckUseCase,
        autoDriveLocationProvider = dependencyManager.autoDriveLocationProvider,
        carNavigationRepository = carNavigationRepository,
        mainDispatcher = mainDispatcher,
        scope = lifecycle.coroutineScope,
        carSearchRepository = dependencyManager.carSearchRepository,
        trackRepository = dependencyManager.trackRepository,
        locationProvider = dependencyManager.locationProvider,
    )

    /**
     * Read once while the object is constructed, from the shared navigation repository.
     */
    val isNavigating = carNavigationRepository.getNavigationActive()

    /**
     * Returns a new ONXGestureHandler on every call.
     */
    fun getOnXGestureHandler() =
        ONXGestureHandler(
            context = this,
            carSearchRepository = dependencyManager.carSearchRepository
        )

    /**
     * The getter builds a fresh NavigationScreen on every read, so two reads give two distinct
     * screens.
     */
    val navigationScreen: Screen
        get() {
            return NavigationScreen(
                onXCarContext = this,
                carNavigationRepository = carNavigationRepository,
                carPreferencesRepository = dependencyManager.carPreferenceRepository,
                carNavigationListener = carNavigationListener,
                lmsClient = dependencyManager.lmsClient,
                defaultDispatcher = dependencyManager.defaultDispatcher,
                ioDispatcher = dependencyManager.ioDispatcher,
                mainDispatcher = dependencyManager.mainDispatcher,
                sendAnalyticsEvent = dependencyManager.sendAnalyticsEventUseCase
            )
        }

    fun pushToPreferencesScreen() {
        pushToScreen(
            PreferencesScreen(
                onXCarContext = this,
                carPreferencesRepository = dependencyManager.carPreferenceRepository,
                sendAnalyticsEvent = dependencyManager.sendAnalyticsEventUseCase,
                viewerRepository = dependencyManager.viewerRepository,
                ioDispatcher = dependencyManager.ioDispatcher,
                lmsClient = dependencyManager.lmsClient,
            )
        )
    }

    /**
     * pushedByPhone defaults to false and is passed through unchanged to RoutePreviewScreen.
     */
    fun pushToRoutePreviewScreen(searchResult: CarNavigationDestination, pushedByPhone: Boolean = false) {
        pushToScreen(
            RoutePreviewScreen(
                context = this,
                carNavigationRepository = carNavigationRepository,
                searchResult = searchResult,
                sendAnalyticsEventUseCase = dependencyManager.sendAnalyticsEventUseCase,
                pushedByPhone = pushedByPhone,
            )
        )
    }

    /**
     * A null searchSubCategory is passed on as is to the place list screen.
     */
    fun pushToNearbyContentPlaceList(searchCategory: CarSearchCategory, searchSubCategory: CarSearchSubCategory?) {
        pushToScreen(
            MyContentPlaceListNavigationScreen(
                onxCarContext = this,
                carSearchRepository = dependencyManager.carSearchRepository,
                carNavigationRepository = carNavigationRepository,
                searchCategory = searchCategory,
                searchSubCategory = searchSubCategory,
            )
        )
    }

    fun pushToNearbyTrailsPlaceList() {
        pushToScreen(
            TrailsPlaceListNavigationScreen(
                onxCarContext = this,
                carSearchRepository = dependencyManager.carSearchRepository,
            )
        )
    }

    fun pushToMyContentSearchGridScreen() {
        pushToScreen(MyContentSearchGridScreen(this))
    }

    /**
     * The search is launched without waiting, so SearchScreen is pushed at once and may appear
     * before results arrive. A null term skips the search and only pushes the screen.
     */
    fun pushToSearchScreen(searchTerm: String? = null) {
        searchTerm?.let {
            lifecycle.coroutineScope.launch {
                dependencyManager.carSearchRepository.search(it)
            }
        }
        pushToScreen(SearchScreen(this, dependencyManager.carSearchRepository))
    }

    fun setIsNavigationActive(isActive: Boolean) {
        // Always flags the change as in car mode.
        carNavigationRepository.setNavigationActive(isActive, isInCarMode = true)
    }

    /**
     * Launched on the main dispatcher. A failed start is only logged, together with the current
     * location and the end point. No screen changes and nothing is retried.
     */
    fun startNavigationTo(end: Point) {
        lifecycle.coroutineScope.launch(mainDispatcher) {
            val startedResult = carNavigationRepository.startNavigationTo(end)
            if (startedResult.isFailure) {
                val currentLocation = carNavigationRepository.getCurrentLocation()
                Timber.d("AAv2: Unable to init routing session - currentLocation: $currentLocation, end: $end")
            }
        }
    }

    /**
     * If any link in the surface, map or camera chain is null, for example before the map surface
     * exists, the search center stays unchanged. Runs on the caller's thread.
     */
    fun updateToCameraCenter() {
        mapboxCarMap.carMapSurface?.mapSurface?.mapboxMap?.cameraState?.center?.let {
            dependencyManager.carSearchRepository.updateCenterPoint(it)
        }
    }

    /**
     * Returns the launched Job. If no current location is available, the search center is left as
     * it was.
     */
    fun updateToCurrentLocation() = lifecycle.coroutineScope.launch(dependencyManager.defaultDispatcher) {
        carNavigationRepository.getCurrentLocation()?.toPoint()?.let {
            dependencyManager.carSearchRepository.updateCenterPoint(it)
        }
    }

    /**
     * The waypoint is added only inside the callback given to
     * checkForLocationPermissionScreenBeforeRunning. The coroutine uses the lifecycle scope's own
     * dispatcher.
     */
    fun dropWaypointAtCurrentLocation() {
        PermissionsUseCase(this).checkForLocationPermissionScreenBeforeRunning {
            lifecycle.coroutineScope.launch {
                carNavigationRepository.addWaypointAtCurrentLocation(this@ONXCarContext)
            }
        }
    }

    /**
     * Every push helper ends here. The ScreenManager is looked up from carContext on each push.
     */
    private fun pushToScreen(screen: Screen) =
        carContext.getCarService(ScreenManager::class.java).push(screen)
}
