/*
 * Loads one region's details from the ski tour repository and exposes that region's zones as
 * preview data in a StateFlow holding Loading, Success or Failure. A fetch starts when the view
 * model is created and runs again on each retryZonesFetch call. Each run first resets the state to
 * Loading, fetches the region, and then waits for the unit system from the base view model before
 * mapping the zones.
 */
package com.galrotra.galrotra.ski.ui.zone

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.galrotra.backcountry.ski.ui.model.SkiTourZonePreviewData
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.ski.data.repo.SkiTourRepository
import com.galrotra.galrotra.ski.ui.base.BaseSkiTourDetailsChildViewModel
import com.galrotra.galrotra.ski.ui.zone.util.toSkiTourZonePreviewData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The zones of the region the zone list was opened with (its `region_id` argument), each as its
 * preview, from the region's details on the supergraph; the list fails when the region can't be
 * loaded.
 */
class SkiTourZoneListViewModel(
    private val skiTourRepository: SkiTourRepository,
    savedStateHandle: SavedStateHandle,
    connectivityUtils: ConnectivityUtils,
    viewerRepository: ViewerRepository,
    userUnitsUseCase: UserUnitsUseCase,
    ioDispatcher: CoroutineDispatcher,
) : BaseSkiTourDetailsChildViewModel(
    connectivityUtils = connectivityUtils,
    viewerRepository = viewerRepository,
    userUnitsUseCase = userUnitsUseCase,
    ioDispatcher = ioDispatcher,
) {
    /**
     * A missing region_id argument becomes an empty id, which is still passed to the repository
     * instead of failing here.
     */
    private val regionId: String = savedStateHandle.get<String>("region_id").orEmpty()

    /**
     * Starts as Loading, so the list shows progress before the first fetch has begun.
     */
    private val _state = MutableStateFlow<ONXResult<ImmutableList<SkiTourZonePreviewData>>>(Loading())
    val state: StateFlow<ONXResult<ImmutableList<SkiTourZonePreviewData>>> = _state.asStateFlow()

    init {
        retryZonesFetch()
    }

    fun retryZonesFetch() {
        // Runs in viewModelScope, so the fetch is cancelled with the view model; each call starts
        // its own coroutine.
        viewModelScope.launch {
            _state.value = Loading()
            val result = skiTourRepository.skiRegionDetailsById(regionId)
            // getOrNull is null both for a failed result and for a success without a region; the
            // branch below tells the two apart.
            val region = result.getOrNull()
            _state.value = if (region == null) {
                // A repository Failure keeps its own error, and a success with no region gets a
                // new exception naming the region id.
                Failure((result as? Failure<*>)?.error ?: Exception("The zone list's region $regionId has no details"))
            } else {
                // Suspends until the user's unit system preference is available; the region is
                // already fetched by then, so only the mapping waits.
                val unitSystem = unitSystemPreference.await()
                // Edges with no node or no zone preview fragment are dropped, so edges [A, null
                // node, B] give previews [A, B]; a region with no zones connection yields an empty
                // Success, not a Failure.
                Success(
                    region.zonesConnection?.edges
                        ?.mapNotNull { it.node?.skiTourZonePreviewModel?.toSkiTourZonePreviewData(unitSystem) }
                        .orEmpty()
                        .toImmutableList(),
                )
            }
        }
    }
}
