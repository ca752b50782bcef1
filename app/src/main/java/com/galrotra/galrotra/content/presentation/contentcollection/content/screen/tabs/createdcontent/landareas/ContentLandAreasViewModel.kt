package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.landareas

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.common.result.Success
import com.galrotra.galrotra.account.usecases.UserInfoAsyncUseCase
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEvent
import com.galrotra.galrotra.landareas.LandAreaDisplay
import com.galrotra.galrotra.landareas.usecases.IsLandAreasPhase1And2EnabledUseCase
import com.galrotra.galrotra.landareas.usecases.LandAreaContentVisibility
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.landareas.data.repository.LandAreasRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * My Content's land areas section: the user's land areas as they change (View all from three), the
 * section shown while the land areas' flag is on, and where a tap sends the user.
 */
@HiltViewModel
class ContentLandAreasViewModel @Inject constructor(
    private val landAreasRepository: LandAreasRepository,
    private val userInfoAsyncUseCase: UserInfoAsyncUseCase,
    private val userUnitsUseCase: UserUnitsUseCase,
    private val isLandAreasEnabledUseCase: IsLandAreasPhase1And2EnabledUseCase,
    private val landAreaContentVisibility: LandAreaContentVisibility,
) : ViewModel() {
    private val _state = MutableStateFlow(ContentLandAreasState(isLoading = true))
    val state: StateFlow<ContentLandAreasState> = _state.asStateFlow()

    private val _event = MutableSharedFlow<MyContentEvent>(extraBufferCapacity = 1)
    val event: SharedFlow<MyContentEvent> = _event.asSharedFlow()

    private val enabled = MutableStateFlow(false)

    private var initJob: Job? = null

    init {
        viewModelScope.launch { enabled.value = isLandAreasEnabledUseCase() }
    }

    /** Whether the section shows: the land areas' flag, false until it is read. */
    fun isEnabled(): StateFlow<Boolean> = enabled.asStateFlow()

    /** Follows the kept land areas; creating one is offered while the flag is on. */
    fun init() {
        initJob?.cancel()
        initJob = viewModelScope.launch {
            _state.update { it.withLandAreasCreationEnabled(isLandAreasEnabledUseCase()) }
            val userId = userInfoAsyncUseCase().firstOrNull()?.userId.orEmpty()
            val unitSystem = userUnitsUseCase()
            landAreasRepository.getAllLandAreas().collect { landAreas ->
                _state.update { it.withUpdateLandAreas(Success(landAreas), userId, unitSystem) }
            }
        }
    }

    fun viewAllLandAreasClicked(landAreas: List<LandAreaDisplay>) {
        _event.tryEmit(MyContentEvent.NavigateToAllLandAreasScreen)
    }

    fun landAreaClicked(landAreaId: String, collectionId: String?) {
        _event.tryEmit(MyContentEvent.NavigateToLandAreaDetail(landAreaId))
    }

    fun createEditLandAreasClicked() {
        _event.tryEmit(MyContentEvent.NavigateToLandAreaCreateEditScreen)
    }

    /** Shows on the map every markup and route of the land area [id]'s folder ([count] parcels). */
    fun showAllContentInThisLandArea(id: String, count: Int) {
        val collectionId = _state.value.landAreaDisplays.firstOrNull { it.uuid == id }?.collectionId ?: return
        viewModelScope.launch { landAreaContentVisibility(collectionId, visible = true) }
    }
}
