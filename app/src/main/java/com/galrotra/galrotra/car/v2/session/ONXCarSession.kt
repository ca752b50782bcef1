/*
 * Sets up one head-unit session. onCreateScreen registers the session's car context and pulls
 * app-wide repositories through a Hilt entry point. It then builds the map's handlers on the
 * session's lifecycle scope and main dispatcher and wraps them in a single CarMapStyleObserver
 * inside a new ONXCarContext. Navigation state passes both ways through the host's
 * NavigationManager: isNavigating reports starts and ends to the host, and the host's stop request
 * is forwarded to the context. The stop callback reads a field that only onCreateScreen assigns.
 */
package com.galrotra.galrotra.car.v2.session

import android.content.Intent
import androidx.car.app.Screen
import androidx.car.app.Session
import androidx.car.app.navigation.NavigationManager
import androidx.car.app.navigation.NavigationManagerCallback
import androidx.lifecycle.coroutineScope
import com.galrotra.galrotra.account.data.DefaultUserRepository
import com.galrotra.galrotra.car.v2.CarNavigationListener
import com.galrotra.galrotra.car.v2.mapbox.handlers.ActiveTrackLayerHandler
import com.galrotra.galrotra.car.v2.mapbox.handlers.ImageHandler
import com.galrotra.galrotra.car.v2.mapbox.handlers.MyContentLineHandler
import com.galrotra.galrotra.car.v2.mapbox.handlers.MyContentTrackHandler
import com.galrotra.galrotra.car.v2.mapbox.handlers.OfflineBoundsHandler
import com.galrotra.galrotra.car.v2.mapbox.handlers.SearchNearbyHandler
import com.galrotra.galrotra.car.v2.mapbox.mapfolds.AAFoldManager
import com.galrotra.galrotra.car.v2.mapbox.observers.CarMapStyleObserver
import com.galrotra.galrotra.car.v2.session.onxcarcontext.CarContextOwner
import com.galrotra.galrotra.car.v2.session.onxcarcontext.CarDependencyManager
import com.galrotra.galrotra.car.v2.session.onxcarcontext.ONXCarContext
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.map.mapboxnext.featuresource.featureBuilder.FeatureFromMarkupJson
import com.galrotra.galrotra.offline.OfflineMapRepository
import com.mapbox.maps.extension.androidauto.MapboxCarMapSessionInstaller
import com.talretro.ui.attributes.waypoints.WaypointAttributes
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * One connection of a car's head unit: it registers its car context, builds the car's context
 * ([ONXCarContext]) with the map's style handlers (the layer folds first, so each kind's layers can
 * go below its fold) and opens the map's navigation screen. It tells the host when turn-by-turn
 * navigation starts and ends, and ends it when the host asks.
 */
class ONXCarSession(private val dependencyManager: CarDependencyManager) : Session(), CarNavigationListener {

    /**
     * Assigned only in onCreateScreen. The stop callback reads this field, so the callback is
     * registered after the assignment.
     */
    private lateinit var onXCarContext: ONXCarContext

    override fun onCreateScreen(intent: Intent): Screen {
        // Maps this session's lifecycle to its car context in CarContextOwner's weakly keyed
        // table, so a CarContextOwner given this lifecycle can find the context.
        CarContextOwner.register(this)
        // Reads singleton-scoped dependencies from the application's Hilt graph, since the session
        // is not itself an injection target.
        val graph = EntryPointAccessors.fromApplication(carContext.applicationContext, OnxCarSessionEntryPoint::class.java)
        // The handlers' coroutines run in the session lifecycle's scope, so their work is
        // cancelled when the session's lifecycle is destroyed.
        val scope = lifecycle.coroutineScope
        val main = dependencyManager.mainDispatcher
        val navigation = dependencyManager.navigationRepositoryV2
        // One fold manager is shared by the offline-bounds, my-content line, my-content track and
        // active-track handlers, so all of them place their layers against the same folds.
        val folds = AAFoldManager()
        // ImageHandler and SearchNearbyHandler take no fold manager. Each my-content handler gets
        // its own FeatureFromMarkupJson, and the two handlers share the car search repository only
        // through the track handler.
        val handlers = listOf(
            folds,
            ImageHandler(carContext, graph.waypointAttributes(), navigation),
            OfflineBoundsHandler(main, scope, folds, graph.offlineMapRepository(), navigation),
            MyContentLineHandler(graph.wrapperMarkupRepository(), main, scope, folds, navigation, FeatureFromMarkupJson(), graph.defaultUserRepository()),
            MyContentTrackHandler(
                graph.wrapperMarkupRepository(), main, scope, folds, navigation, dependencyManager.carSearchRepository,
                FeatureFromMarkupJson(), graph.defaultUserRepository(),
            ),
            ActiveTrackLayerHandler(dependencyManager.trackRepository, main, scope, folds),
            SearchNearbyHandler(dependencyManager.carSearchRepository, main, scope),
        )
        // The context gets exactly one map style observer, and it carries every handler. The
        // Mapbox installer is created from this session.
        onXCarContext = ONXCarContext(
            lifecycle, this, dependencyManager, listOf(CarMapStyleObserver(handlers, scope, main)),
            MapboxCarMapSessionInstaller(this),
        )
        // When the host asks to stop navigating, the session only clears the context's active
        // flag. The host is told the state through isNavigating.
        carContext.getCarService(NavigationManager::class.java).setNavigationManagerCallback(object : NavigationManagerCallback {
            override fun onStopNavigation() = onXCarContext.setIsNavigationActive(false)
        })
        // The first screen of every session is the context's navigation screen.
        return onXCarContext.navigationScreen
    }

    /**
     * Looks up the NavigationManager on each call. True maps to navigationStarted and false maps
     * to navigationEnded.
     */
    override fun isNavigating(isNavigating: Boolean) {
        val navigationManager = carContext.getCarService(NavigationManager::class.java)
        if (isNavigating) navigationManager.navigationStarted() else navigationManager.navigationEnded()
    }

    /**
     * Each accessor below is resolved once for each call in onCreateScreen.
     * wrapperMarkupRepository and defaultUserRepository are each called twice there.
     */
    companion object {
        /** What the car map's handlers take from the app's graph. */
        @EntryPoint
        @InstallIn(SingletonComponent::class)
        interface OnxCarSessionEntryPoint {
            fun offlineMapRepository(): OfflineMapRepository
            fun wrapperMarkupRepository(): WrapperMarkupRepository
            fun waypointAttributes(): WaypointAttributes
            fun defaultUserRepository(): DefaultUserRepository
        }
    }
}
