/*
 * Backs the garage screen. Six flows (connectivity, profile, selected details ride, filter ride,
 * ride list and loading flag) are combined into one MyGarageState that the UI observes. UI events
 * come in through handleGarageScreenEvent, which either updates those flows or emits one-shot exit
 * and toast events. Rides are collected by a single job started in init; refreshRides swaps that
 * job for a new one under a mutex. Profile data is loaded once at start-up, with two requests
 * running in parallel.
 */
package com.galrotra.galrotra.mygarage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.mygarage.data.ProfileInfo
import com.galrotra.galrotra.mygarage.data.RideInfo
import com.galrotra.galrotra.mygarage.domain.DeleteMyGarageRideResponseState
import com.galrotra.galrotra.mygarage.domain.DeleteMyGarageRideUseCase
import com.galrotra.galrotra.mygarage.domain.FetchMyGarageRidesResponseState
import com.galrotra.galrotra.mygarage.domain.FetchMyGarageRidesUseCase
import com.galrotra.galrotra.mygarage.ui.MyGarageUiEvent
import com.galrotra.galrotra.utils.capitalizeFirstLetter
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MyGarageViewModel(
    internal val viewerRepository: ViewerRepository,
    private val fetchMyGarageRides: FetchMyGarageRidesUseCase,
    private val deleteMyGarageRide: DeleteMyGarageRideUseCase,
    private val connectivityRepository: ConnectivityRepository
) : ViewModel() {
    /**
     * The flow has no replay, so an exit emitted while nothing is collecting is lost and not
     * delivered later.
     */
    private val _exit = MutableSharedFlow<Unit>()
    val exit: SharedFlow<Unit> = _exit.asSharedFlow()

    /**
     * This is internal so other code in the module can emit toasts. Like exit, it has no replay,
     * so a toast is lost if no collector is active.
     */
    internal val _showToast = MutableSharedFlow<MyGarageToast>()

    val showToast: SharedFlow<MyGarageToast> = _showToast.asSharedFlow()

    private val isOffline: Flow<Boolean> = connectivityRepository.shouldBeConsideredOfflineFlow
    private val profileInfo = MutableStateFlow(ProfileInfo())
    /**
     * A non-null id means a ride's details are open; onBackPressed and deleteRide clear it to
     * null.
     */
    internal val detailsRideId = MutableStateFlow<String?>(null)
    private val filterRideId = MutableStateFlow<String?>(null)
    internal val rides = MutableStateFlow<List<RideInfo>>(emptyList())

    // Whether rides are currently being loaded
    internal val refreshingRides = MutableStateFlow(false)
    /**
     * Holds the current ride-collecting coroutine so refreshRides can cancel it before starting
     * another.
     */
    private var updateRidesJob: Job? = null
    private val refreshRidesMutex = Mutex()

    /**
     * The vararg combine passes values in argument order: 0 is offline, 1 is profile, 2 is
     * details, 3 is filter, 4 is rides and 5 is loading. Reordering the arguments means updating
     * the indices and casts too. No state is emitted until every source has emitted once; until
     * then subscribers see the default MyGarageState(). Upstream stays active for five seconds
     * after the last subscriber leaves.
     */
    val garageState: StateFlow<MyGarageState> = combine(
        isOffline,
        profileInfo,
        detailsRideId,
        filterRideId,
        rides,
        refreshingRides
    ) { values ->
        @Suppress("UNCHECKED_CAST")
        MyGarageState(profileInfo = values[1] as ProfileInfo,
            rideInfoList = values[4] as List<RideInfo>,
            detailsRideId = values[2] as String?,
            filterRideId = values[3] as String?,
            isLoading = values[5] as Boolean,
            isOffline = values[0] as Boolean
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        MyGarageState()
    )


    /**
     * The job is stored at once so a later refreshRides can cancel this first ride collection.
     */
    init {
        updateRidesJob = updateStateWithRides()
        setProfileInfo()
    }

    /**
     * Maps each UI event to one private handler; the when covers each event type with no else
     * branch.
     */
    fun handleGarageScreenEvent(event: MyGarageUiEvent) {
        when (event) {
            is MyGarageUiEvent.CloseBottomSheet -> {
                exit()
            }
            is MyGarageUiEvent.SystemBackButtonPressed -> {
                onBackPressed()
            }
            is MyGarageUiEvent.VehicleDetailsSelected -> {
                setVehicleForDetails(event.rideId)
            }
            is MyGarageUiEvent.VehicleFilterChecked -> {
                setVehicleForFilter(event.rideId)
            }
            is MyGarageUiEvent.RefreshGarageStarted -> {
                refreshRides()
            }
            is MyGarageUiEvent.DeleteRideConfirmed -> {
                deleteRide(event.rideId)
            }
        }
    }

    private fun setProfileInfo() {
        viewModelScope.launch {
            // Both requests start before either is awaited, so they run at the same time. If the
            // account stream completes empty, info is null and name and email stay null.
            val accountInfo = async { viewerRepository.getViewer().fetchAccountInfo().awaitSingleOrNull() }
            val image = async { viewerRepository.fetchProfilePictureAsync() }
            val url = image.await()
            val info = accountInfo.await()
            val userName = info?.combinedName
            val email = info?.email
            // Subscription label is the type's text with its first letter capitalized, or null
            // when there is no subscription.
            val profileInfo = ProfileInfo(userName, email, viewerRepository.getSubscription()?.type?.toString()?.capitalizeFirstLetter(),url)
            this@MyGarageViewModel.profileInfo.emit(profileInfo)
        }
    }

    /**
     * Returns the launched Job so refreshRides can cancel and replace it. The stateIn initial
     * value NotInitialized means collection first reports loading.
     */
    private fun updateStateWithRides(): Job {
        return viewModelScope.launch {
            fetchMyGarageRides()
                .stateIn(
                    this@MyGarageViewModel.viewModelScope,
                    SharingStarted.WhileSubscribed(5_000),
                    FetchMyGarageRidesResponseState.asNotInitialized()
                )
                .collect { state ->
                    when (state) {
                        is FetchMyGarageRidesResponseState.NotInitialized,
                        is FetchMyGarageRidesResponseState.Loading -> {
                            // Both the initial and the loading state turn the loading indicator
                            // on; rides keep their previous value meanwhile.
                            refreshingRides.emit(true)
                        }
                        is FetchMyGarageRidesResponseState.Success -> {
                            // Short pause before the rides are shown
                            delay(1000)
                            // The flag is cleared before the new list is emitted, so observers
                            // briefly see the old list with loading off.
                            refreshingRides.emit(false)
                            rides.emit(state.value.map { rideModel ->
                                RideInfo.fromRideModel(rideModel.rideModel)
                            })
                        }
                        is FetchMyGarageRidesResponseState.Offline -> {
                            // Short pause before the cached rides are shown
                            delay(1000)
                            refreshingRides.emit(false)
                            // Offline carries rides just like Success and maps them the same way,
                            // so the list still fills while offline.
                            rides.emit(state.value.map { rideModel ->
                                RideInfo.fromRideModel(rideModel.rideModel)
                            })

                        }
                        else -> {}
                    }
                }
        }
    }


    /**
     * Each call starts a separate collector with no lock, so overlapping deletes each emit their
     * own toasts.
     */
    private fun deleteRide(rideId: String) {
        viewModelScope.launch {
            deleteMyGarageRide(rideId)
                .stateIn(
                    this@MyGarageViewModel.viewModelScope,
                    SharingStarted.WhileSubscribed(5_000),
                    DeleteMyGarageRideResponseState.asNotInitialized()
                )
                .collect { state ->
                    when (state) {
                        is DeleteMyGarageRideResponseState.NotInitialized -> { }
                        is DeleteMyGarageRideResponseState.Loading -> {
                            // Closes any open details view as soon as the delete begins.
                            detailsRideId.emit(null)
                        }
                        is DeleteMyGarageRideResponseState.Offline -> {
                            _showToast.emit(MyGarageToast.DELETE_RIDE_OFFLINE)
                        }
                        is DeleteMyGarageRideResponseState.Success -> {
                            // refreshRides launches its own coroutine, so the success toast is
                            // emitted without waiting for the reload.
                            refreshRides()
                            _showToast.emit(MyGarageToast.DELETE_RIDE_SUCCESS)
                        }
                        is DeleteMyGarageRideResponseState.Failed -> {
                            _showToast.emit(MyGarageToast.DELETE_RIDE_FAILED)
                        }
                    }
                }
        }
    }

    /**
     * The mutex serialises refreshes: a second call waits until the first has fully cancelled the
     * old job and started the new one. cancelAndJoin waits for the old collector to stop so two
     * collectors never write rides at once.
     */
    internal fun refreshRides() {
        viewModelScope.launch {
            refreshRidesMutex.withLock {
                updateRidesJob?.cancelAndJoin()
                updateRidesJob = null

                updateRidesJob = updateStateWithRides()
            }
        }
    }

    /**
     * Back first closes an open details view; only with no ride selected does it exit the screen.
     */
    private fun onBackPressed() {
        viewModelScope.launch {
            if (detailsRideId.value != null) detailsRideId.emit(null)
            else {
                exit()
            }
        }
    }

    /**
     * Launched because emit suspends and callers are not suspending.
     */
    private fun exit() {
        viewModelScope.launch {
            _exit.emit(Unit)
        }
    }

    /**
     * Passing null clears the selection and closes details.
     */
    private fun setVehicleForDetails(rideId: String?) {
        viewModelScope.launch {
            detailsRideId.emit(rideId)
        }
    }

    /**
     * Passing null removes the filter.
     */
    private fun setVehicleForFilter(rideId: String?) {
        viewModelScope.launch {
            filterRideId.emit(rideId)
        }
    }

    companion object
}
