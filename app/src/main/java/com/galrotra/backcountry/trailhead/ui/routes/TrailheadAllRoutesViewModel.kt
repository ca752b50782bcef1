/*
 * Exposes the list of routes for one trailhead as a single UI state, picking the route kind from
 * the current map mode. The trailhead ID is read from the navigation route. Each mode change swaps
 * in the matching repository flow, whose Success list is mapped to preview data using the user's
 * unit system. That result is combined with the mode and online status into a StateFlow. Until
 * that combination first emits, the state is an initial value: Failure when the ID is blank,
 * Loading otherwise.
 */
package com.galrotra.backcountry.trailhead.ui.routes

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.common.ui.model.RoutesByActivity
import com.galrotra.backcountry.trailhead.data.repo.TrailheadRepository
import com.galrotra.backcountry.trailhead.di.TrailheadComponentManager
import com.galrotra.backcountry.trailhead.domain.mapper.toNearbyActivityDetailsRoutePreviewDataList
import com.galrotra.backcountry.trailhead.domain.mapper.toSkiTourRoutePreviewDataList
import com.galrotra.backcountry.trailhead.ui.routes.state.TrailheadAllRoutesState
import com.galrotra.backcountry.trailhead.ui.state.TrailheadNavDestinations
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.core.log.Log
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.map.MapMode
import com.galrotra.galrotra.data.state.MapModeState
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.ui.viewmodel.forViewModel
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.timeout
import kotlin.time.Duration.Companion.seconds

class TrailheadAllRoutesViewModel(
    richContentRepository: RichContentRepository,
    connectivityUtils: ConnectivityUtils,
    userUnitsUseCase: UserUnitsUseCase,
    trailheadComponentManager: TrailheadComponentManager,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Decodes the typed AllRoutes navigation destination from the saved state, so the trailhead ID
     * survives process recreation as part of the back stack entry.
     */
    private val savedStateHandleParams = savedStateHandle.toRoute<TrailheadNavDestinations.AllRoutes>()
    /**
     * The repository comes from the trailhead component's entry point rather than the constructor,
     * so it is resolved once when the ViewModel is created.
     */
    private val trailheadRepository: TrailheadRepository = trailheadComponentManager.entryPoint.trailheadRepository
    private val trailheadId = savedStateHandleParams.trailheadId

    /**
     * Only the initial state value reads this flag. The repository flows below are still built
     * with the same ID whatever it holds.
     */
    private val hasError = trailheadId.isBlank()

    // Falls back to the default unit system if the preference can't be read in time
    private val unitSystemPreference: SharedFlow<UnitSystem> = flow { emit(userUnitsUseCase()) }
        .timeout(5.seconds)
        .catch { e ->
            if (e is TimeoutCancellationException) {
                // The timeout case is told apart only for the log message. Both branches then fall
                // through to the same default emission.
                Log.e("Timed out fetching user's unit system preference", e)
            } else {
                Log.e("Failed fetching user's unit system preference", e)
            }
            // Any exception, including a timeout, emits the default here.
            emit(UnitSystem.DEFAULT)
        }
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            replay = 1
        )

    /**
     * flatMapLatest cancels the previous repository flow whenever the mode changes, so results
     * from an old mode never reach the state after a switch.
     */
    private val routesByActivityFlow: Flow<ONXResult<RoutesByActivity>?> = richContentRepository.currentMode.flatMapLatest { modeState ->
        val mapMode = when(modeState) {
            // An uninitialized mode maps to null, which takes the null branch below and emits a
            // single null.
            MapModeState.Uninitialized -> null
            is MapModeState.Known -> modeState.mapMode
        }

        when (mapMode) {
            // Dirt mode loads hike routes. Each emission passes through the
            // Loading/Failure/Success mapping below.
            MapMode.DIRT -> trailheadRepository.getTrailheadHikeRoutes(trailheadId)
                .map { routes ->
                    when (routes) {
                        is Loading -> {
                            // Loading becomes null, which the state shows as Loading.
                            null
                        }
                        is Failure -> Failure<RoutesByActivity>(routes.error)
                        is Success -> {
                            // A null route list becomes empty. firstOrNull suspends until the
                            // shared preference flow has emitted, which with the 5-second timeout
                            // happens within about 5 seconds. For example, a lookup that stalls
                            // for 7 seconds yields UnitSystem.DEFAULT at the 5-second mark, and
                            // those routes are formatted in the default units.
                            val nearbyActivityDetailsRoutePreviewDataList = routes.value.orEmpty()
                                .toNearbyActivityDetailsRoutePreviewDataList(
                                    activityType = ActivityDetailsActivity.HIKE,
                                    unitPreference = unitSystemPreference.firstOrNull() ?: UnitSystem.DEFAULT
                                )
                            // Only hikeRoutes is filled here, so in this mode the ski and bike
                            // lists keep whatever defaults RoutesByActivity gives them.
                            Success(RoutesByActivity(
                                hikeRoutes = nearbyActivityDetailsRoutePreviewDataList
                            ))
                        }
                    }
                }
            // Snow mode loads ski routes. Their mapper takes no activity type, unlike the hike and
            // bike branches.
            MapMode.SNOW -> trailheadRepository.getTrailheadSkiRoutes(trailheadId)
                .map { routes ->
                    when (routes) {
                        is Loading -> {
                            // As in the hike branch, a loading fetch becomes null, which the state
                            // shows as Loading.
                            null
                        }
                        is Failure -> Failure<RoutesByActivity>(routes.error)
                        is Success -> {
                            // Ski previews use their own mapper and land in skiRoutes.
                            val skiTourRoutePreviewDataList = routes.value.orEmpty().toSkiTourRoutePreviewDataList(
                                unitPreference = unitSystemPreference.firstOrNull() ?: UnitSystem.DEFAULT
                            )
                            Success(RoutesByActivity(
                                skiRoutes = skiTourRoutePreviewDataList
                            ))
                        }
                    }
                }
            // MTB mode reuses the nearby-route mapper from the hike branch, tagged with the MTB
            // activity type, and fills bikeRoutes.
            MapMode.MTB -> trailheadRepository.getTrailheadBikeRoutes(trailheadId)
                .map { routes ->
                    when (routes) {
                        is Loading -> {
                            null
                        }
                        is Failure -> Failure<RoutesByActivity>(routes.error)
                        is Success -> {
                            val nearbyActivityDetailsRoutePreviewDataList = routes.value.orEmpty()
                                .toNearbyActivityDetailsRoutePreviewDataList(
                                    activityType = ActivityDetailsActivity.MTB,
                                    unitPreference = unitSystemPreference.firstOrNull() ?: UnitSystem.DEFAULT
                                )
                            Success(RoutesByActivity(
                                bikeRoutes = nearbyActivityDetailsRoutePreviewDataList
                            ))
                        }
                    }
                }
            // Climb mode fetches nothing. Its single null keeps the routes part of the state at
            // Loading for as long as the mode stays CLIMB.
            MapMode.CLIMB -> flowOf(null)
            // Emitting null here rather than an empty flow still lets combine produce a state.
            null -> flowOf(null)
        }
    }

    /**
     * combine emits nothing until all three flows have emitted, so the initial value stays in
     * place until then. A null from routesByActivityFlow (loading fetch, CLIMB, or uninitialized
     * mode) is shown as Loading; a failed fetch is shown as Failure.
     */
    val state : StateFlow<TrailheadAllRoutesState> = combine(
        richContentRepository.currentMode,
        connectivityUtils.onlineFlow,
        routesByActivityFlow
    ) { modeState, isOnline, routesByActivity ->
        TrailheadAllRoutesState(
            isOnline = isOnline,
            currentMode = (modeState as? MapModeState.Known)?.mapMode,
            routesByActivity = routesByActivity ?: Loading()
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.forViewModel,
        initialValue = TrailheadAllRoutesState(
            isOnline = connectivityUtils.online,
            currentMode = richContentRepository.currentModeOrNull,
            routesByActivity = if (hasError) {
                // This Failure is visible only until combine first emits. The repository flows
                // still run with the blank ID, and their results replace this value.
                Failure("Missing trailhead ID")
            } else {
                Loading()
            }
        )
    )
}
